/*
 * Boots the stub backend, publishes its address as the server.url system property and launches the
 * start-up screen under Robolectric. It then builds whichever activity that screen starts, passing
 * it the same intent. Finally it walks that activity's view tree to print its visible texts and
 * draws its decor view into a PNG. The optional first-run preference is written before the
 * start-up screen is built, so that screen already sees it when it starts.
 */
package com.project.shuzihulian.lezhanggui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.project.shuzihulian.lezhanggui.ui.StartUpActivity;
import com.project.shuzihulian.lezhanggui.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a phone would: the stub server plays the backend, Robolectric the phone.
 * Run with `mvn test -Dtest=StartApp`; -Dstart.firstRun=false starts it as a phone on which the
 * app has been opened before. Prints the texts of the screen it reaches and saves it as
 * target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(0);
        // The property is set before any activity exists, so every request made while starting
        // goes to the stub server.
        System.setProperty("server.url", server.url());
        if ("false".equals(System.getProperty("start.firstRun"))) {
            SPUtils.saveBoolean(SPUtils.IS_FIRST_OPENAPP, false);
        }
        StartUpActivity startUp = Robolectric.buildActivity(StartUpActivity.class).setup().get();
        Intent next = null;
        // The loop polls at most 50 times, 100 ms apart, which is about five seconds, and idles
        // the main looper each time so delayed or reply-driven starts get to run. If nothing is
        // started in that time, next stays null and the getComponent call below throws a
        // NullPointerException.
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(startUp).getNextStartedActivity();
        }
        // The class is resolved by name and narrowed to Activity, then built with the very intent
        // the start-up screen sent, so the intent's extras reach it.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        // This runs work that was posted during setup, so the printed texts and the bitmap show
        // the settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        printTexts(root);
        // The size comes from the decor view as laid out on the configured w360dp-h640dp-xhdpi
        // screen. Bitmap.createBitmap throws if either size is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
        server.stop();
    }

    /**
     * The walk is depth-first and returns at once for a view that is not shown, so nothing under a
     * hidden parent is printed. A TextView with empty text prints its hint instead, and a view
     * whose text and hint are both empty prints nothing.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("  " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
