/*
 * Base class for Robolectric tests that drive the app end to end. Before each test it starts a
 * StubServer on a free port and publishes its URL as the server.url system property, and it stops
 * the server after the test. Helpers log in over HTTP and store the session in preferences, then
 * start screens and follow the screens those open. Others click views, read text and run the
 * service intents the app sends. Replies arrive on background threads, so waitFor idles the main
 * looper in a loop until a condition holds.
 */
package com.project.shuzihulian.lezhanggui;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gprinter.service.GpPrintService;
import com.project.shuzihulian.lezhanggui.service.BluetoothConnectService;
import com.project.shuzihulian.lezhanggui.ui.HomeActivity;
import com.project.shuzihulian.lezhanggui.utils.AESUtils;
import com.project.shuzihulian.lezhanggui.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Job tests: the app against the stub server started in-process for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * A fresh server for each test, set in startServer.
     */
    protected StubServer server;
    /**
     * One service instance per test, created by the first start intent and reused for later ones,
     * as with a running service.
     */
    private ServiceController<BluetoothConnectService> service;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port.
        server = StubServer.start(0);
        System.setProperty("server.url", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Logs in over HTTP and stores the session as LoginActivity does. */
    protected void login(String phone) throws Exception {
        // A blocking call on the test thread. The form field "login" carries the AES-encrypted
        // JSON with the fixed password and the given phone.
        String body = new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/login")
                .post(new FormBody.Builder().add("login", AESUtils.encrypt("{\"password\":\"123456\",\"phone\":\"" + phone + "\"}")).build())
                .build()).execute().body().string();
        // The reply must contain data.token and data.sellerId, otherwise the reads below throw.
        JsonObject data = new JsonParser().parse(body).getAsJsonObject().getAsJsonObject("data");
        // The whole reply is stored as LOGIN_INFO, which screens such as CaptureActivity parse
        // back into a LoginBean.
        SPUtils.saveString(SPUtils.LOGIN_INFO, body);
        SPUtils.saveString(SPUtils.TOKEN, data.get("token").getAsString());
        SPUtils.saveString(SPUtils.SOTRE_ID, data.get("sellerId").getAsString());
    }

    /** The home shell of that account, as it opens after login. */
    protected HomeActivity home(String phone) throws Exception {
        login(phone);
        // Granted before, so HomeActivity's permission request starts no screen of its own.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECEIVE_BOOT_COMPLETED, Manifest.permission.READ_PHONE_STATE);
        return start(HomeActivity.class, null);
    }

    /** Runs the service intents the app has sent, as the system would. */
    protected void runServices() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            // Start intents for any other service are taken off the queue and dropped.
            if (intent.getComponent().getClassName().equals(BluetoothConnectService.class.getName())) {
                // Created once; later intents only call startCommand, as the system does for a
                // service that is already running.
                if (service == null) {
                    service = Robolectric.buildService(BluetoothConnectService.class, intent).create();
                }
                service.withIntent(intent).startCommand(0, 0);
            }
        }
        // Runs the main-thread work the service posted before returning.
        idle();
    }

    /** The printer switched on and connected (its welcome page printed); returns its paper. */
    protected File printerOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Switches the printer setting on before the service starts.
        SPUtils.saveBoolean(SPUtils.IS_BluetoothPrinter, true);
        // Binding to GpPrintService returns the binder of a service built by Robolectric, so the
        // app's bind reaches it in-process.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, GpPrintService.class),
                Robolectric.setupService(GpPrintService.class).onBind(null));
        // The extras give the service a device name and address to connect to.
        app.startService(new Intent(app, BluetoothConnectService.class)
                .putExtra("name", "Printer001").putExtra("address", "00:11:22:33:44:55"));
        runServices();
        // The paper is printer.bin in the app's files directory. Waiting for it to exist means
        // waiting for the welcome page, and so for the connection.
        File paper = new File(app.getFilesDir(), "printer.bin");
        waitFor(paper::exists);
        return paper;
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs create, start, postCreate, resume and visible; idle then runs the work those
        // steps posted.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Started and given window focus, as a phone does once the screen shows. */
    protected static <T extends Activity> T focused(Class<T> type, Intent intent) {
        // Adds the window-focus event, which setup alone does not send.
        T activity = Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true).get();
        idle();
        return activity;
    }

    protected static void idle() {
        // Runs the tasks queued on the main looper that are due now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (replies arrive on OkHttp's threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // 500 tries with a 20 ms sleep give about 10 seconds before the test fails.
        for (int i = 0; i < 500; i++) {
            idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** The next screen the activity starts, once it has. */
    protected static Intent nextStarted(Activity activity) throws Exception {
        final Intent[] next = new Intent[1];
        // Each check takes the next started activity off the queue. The array keeps the found
        // intent so it can be returned from outside the lambda.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static Intent opened(Activity from, Class<?> type) throws Exception {
        Intent intent = nextStarted(from);
        // Fails the test if the next screen is of another class. That intent is consumed either
        // way.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // Launches the new screen with the intent the app sent, so its extras reach it.
        return start(type, opened(from, type));
    }

    protected static void click(View v) {
        // performClick runs the listener at once. idle then runs what the listener posted,
        // including the re-enable step of debounced listeners, so a later click in the same test
        // is not dropped.
        v.performClick();
        idle();
    }

    protected static String text(View root, int id) {
        // Casts the view to TextView, so an id that is missing or belongs to another type of view
        // throws.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * setText notifies any TextWatchers on the field, as a change in its text does.
     */
    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** A finished pull: SwipeRefreshLayout calls its listener when an animation ends, which Robolectric doesn't run. */
    protected static void pull(Activity a, int id) {
        SwipeRefreshLayout refresh = a.findViewById(id);
        // Reads SwipeRefreshLayout's private mListener by reflection, so this depends on that
        // field name in the support library.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
    }

    protected static String lastToast() {
        // Returns the text of the latest toast shown.
        return ShadowToast.getTextOfLatestToast();
    }
}
