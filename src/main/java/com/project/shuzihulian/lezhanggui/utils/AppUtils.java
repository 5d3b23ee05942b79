/*
 * Static helpers for screen units, the soft keyboard, the network state and images. They turn dp
 * values into pixels, give resource or remote images rounded corners sized in dp, and turn a ZXing
 * bit matrix into a black-and-white bitmap. The URL loader fetches on a new thread and hands the
 * bitmap to the main looper, because only that thread may touch the ImageView.
 */
package com.project.shuzihulian.lezhanggui.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.google.zxing.common.BitMatrix;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AppUtils {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 3 dp at density
        // 1.5 gives 4.5 + 0.5 = 5.0, which becomes 5, while 10 dp gives 15.5, which becomes 15.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void GoneKeyView(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding uses the decor view's window token, so it works whichever field currently has
        // focus.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    public static void showKeyView(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // This is a toggle, so if the keyboard is already showing this call hides it instead.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // When there is no active network the info is null, and that is reported as not connected.
        return info != null && info.isConnected();
    }

    public static void loadRadiusImage(Context context, int resId, ImageView imageView, int radius) {
        setRadiusImage(context, BitmapFactory.decodeResource(context.getResources(), resId), imageView, radius);
    }

    /**
     * Loads the image on a worker thread and shows it on the main thread; a failed load leaves
     * the view as it is.
     */
    public static void loadRadiusImage(final Context context, final String url, final ImageView imageView, final int radius) {
        // The download runs off the main thread, where Android does not allow networking.
        new Thread() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    InputStream in = connection.getInputStream();
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    connection.disconnect();
                    // A stream that does not decode to an image gives null, and the view keeps its
                    // current content.
                    if (bitmap != null) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                setRadiusImage(context, bitmap, imageView, radius);
                            }
                        });
                    }
                } catch (Exception e) {
                    // Any failure, such as a malformed URL or an IO error, is only logged.
                    LogUtil.e("loadRadiusImage", url + " " + e);
                }
            }
        }.start();
    }

    private static void setRadiusImage(Context context, Bitmap bitmap, ImageView imageView, int radius) {
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
        // The radius is given in dp and converted here. For example, 8 dp at density 2 gives 16 px
        // corners.
        drawable.setCornerRadius(dip2px(context, radius));
        imageView.setImageDrawable(drawable);
    }

    public static Bitmap bitMatrixToBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixels are stored row by row, so pixel (x, y) goes to index y*width + x. Set
                // modules become black and unset ones white.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        // ARGB_8888 lets setPixels take the Color ints as they are.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
