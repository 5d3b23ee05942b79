/*
 * Drives the account flows against the stub server through the shared test base. These cover login
 * input checks and a double tap, password reset using the code read from console output, the home
 * shell's tabs before and after recreation, permission refusal and the Bluetooth service, a token
 * dropped on the server, and the guide's last page. Results are read from toasts, stored
 * preferences, started intents and services, and popup windows.
 */
package com.project.shuzihulian.lezhanggui.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.project.shuzihulian.lezhanggui.AppTestBase;
import com.project.shuzihulian.lezhanggui.R;
import com.project.shuzihulian.lezhanggui.service.BluetoothConnectService;
import com.project.shuzihulian.lezhanggui.ui.change_psw.ForgetChangePswActivity;
import com.project.shuzihulian.lezhanggui.ui.forget_psw.ForgetPswActivity;
import com.project.shuzihulian.lezhanggui.ui.home.BillFragment;
import com.project.shuzihulian.lezhanggui.ui.home.HomeFragment;
import com.project.shuzihulian.lezhanggui.ui.home.MemberFragment;
import com.project.shuzihulian.lezhanggui.ui.home.MyFragment;
import com.project.shuzihulian.lezhanggui.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTestBase {
    private static final String PHONE = "13800000101";

    /**
     * Both fields are filled before the tap, so the click sees the phone number and the password
     * together. The caller is the one that waits for the outcome.
     */
    private void logIn(LoginActivity login, String password) throws Exception {
        type(login, R.id.edit_phone, PHONE);
        type(login, R.id.edit_psw, password);
        login.btLogin.performClick();
    }

    @Test
    public void login() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        // Empty fields are reported one at a time: the phone number is checked before the
        // password. That is why the phone is typed only after the first toast, so that the
        // password message can be reached.
        login.btLogin.performClick();
        idle();
        assertEquals("手机号不能为空", lastToast());
        type(login, R.id.edit_phone, PHONE);
        login.btLogin.performClick();
        idle();
        assertEquals("密码不能为空", lastToast());
        logIn(login, "654321");
        login.loginClick(); // tapped again before the reply
        waitFor(() -> "手机号或密码错误".equals(lastToast()));
        // The second tap's loading overlay replaced the first and went with the replies; it holds no screen.
        View loading = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitFor(() -> loading.getParent() == null);
        assertFalse(loading.getContext() instanceof Activity);
        // With the right password the login screen opens home and finishes itself.
        logIn(login, "123456");
        next(login, HomeActivity.class);
        assertTrue(login.isFinishing());
        assertEquals(PHONE, SPUtils.getString(SPUtils.phone));
        // The stored login JSON must carry the same token that was saved separately, so both
        // values were written from one reply.
        assertTrue(SPUtils.getString(SPUtils.LOGIN_INFO).contains("\"token\":\"" + SPUtils.getString(SPUtils.TOKEN) + "\""));
    }

    @Test
    public void resetForgottenPassword() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        login.tvForgetPsw.performClick();
        Activity forget = next(login, ForgetPswActivity.class);
        type(forget, R.id.edit_forget_phone, PHONE);
        // The reset code is read from what gets printed to System.out. The stream is swapped for a
        // UTF-8 buffer only around the request, and the finally block restores it even when the
        // wait fails.
        PrintStream console = System.out;
        ByteArrayOutputStream sms = new ByteArrayOutputStream();
        System.setOut(new PrintStream(sms, true, "UTF-8"));
        try {
            forget.findViewById(R.id.tv_get_yzm).performClick();
            waitFor(() -> "验证码发送成功，请稍候".equals(lastToast()));
        } finally {
            System.setOut(console);
        }
        // This takes the first six-digit run after the marker; if nothing matching was printed,
        // find() is false and the test fails.
        Matcher code = Pattern.compile("验证码 (\\d{6})").matcher(sms.toString("UTF-8"));
        assertTrue(code.find());
        type(forget, R.id.edit_forget_yzm, code.group(1));
        forget.findViewById(R.id.bt_forget_next).performClick();
        Activity change = next(forget, ForgetChangePswActivity.class);
        type(change, R.id.edit_change_psw, "654321");
        type(change, R.id.edit_change_psw_again, "654321");
        change.findViewById(R.id.bt_change_next).performClick();
        waitFor(change::isFinishing);
        // The change screen finishes without starting any other screen, and login is still open
        // underneath, so the new password is tried on that same login screen.
        assertNull(shadowOf(change).getNextStartedActivity());
        assertFalse(login.isFinishing());
        logIn(login, "654321");
        next(login, HomeActivity.class);
    }

    @Test
    public void homeShell() throws Exception {
        login(PHONE);
        ActivityController<HomeActivity> shell = Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        HomeActivity home = shell.get();
        Class<?>[] tabs = {HomeFragment.class, BillFragment.class, MemberFragment.class, MyFragment.class};
        // The radio children are tapped in the same order as the tabs array. After each tap, the
        // last fragment that is not hidden must be of that tab's class.
        for (int i = 0; i < tabs.length; i++) {
            home.radioGroup.getChildAt(i).performClick();
            idle();
            Fragment shown = null;
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (!f.isHidden()) shown = f;
            }
            assertEquals(tabs[i], shown.getClass());
        }
        // Recreated (e.g. rotated): the restored tabs are kept, none added twice.
        shell.recreate();
        idle();
        home = shell.get();
        // After recreation only the last chosen tab is visible, and tapping the first tab shows
        // HomeFragment alone, so the restored fragments were not stacked with new ones.
        assertEquals(Arrays.asList(MyFragment.class), shown(home));
        home.radioGroup.getChildAt(0).performClick();
        idle();
        assertEquals(Arrays.asList(HomeFragment.class), shown(home));
        // The home screen's last permission request must include the camera. With the rationale
        // flag on, denying every permission that was asked produces the refusal toast.
        String[] asked = shadowOf(home).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(asked).contains(Manifest.permission.CAMERA));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        int[] refused = new int[asked.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        home.onRequestPermissionsResult(0, asked, refused);
        assertEquals("用户拒绝权限", lastToast());
        // Creating home has also started the Bluetooth connect service, which is checked here as
        // the next started service.
        assertEquals(BluetoothConnectService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        // The service started with the printer setting off takes a connect and a disconnect.
        Application app = RuntimeEnvironment.getApplication();
        app.startService(new Intent(app, BluetoothConnectService.class).putExtra("name", "Printer001").putExtra("address", "00:11:22:33:44:55"));
        // Each start is followed by runServices, so the connect request is handled before the
        // disconnect intent is sent.
        runServices();
        app.startService(new Intent(app, BluetoothConnectService.class).putExtra("name", "Printer001").putExtra("Disconnect", "00:11:22:33:44:55"));
        runServices();
        // One back press leaves home open and a second one finishes it.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /**
     * This collects the class of every fragment that is not hidden, in the manager's order, so a
     * duplicated tab would show up as two entries.
     */
    private static List<Class<?>> shown(HomeActivity home) {
        List<Class<?>> shown = new ArrayList<>();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) shown.add(f.getClass());
        }
        return shown;
    }

    @Test
    public void expiredSessionOpensLogin() throws Exception {
        login(PHONE);
        // Only the server forgets the token, while the app keeps it. Start-up therefore still
        // routes to home, and home then opens login with the expiry toast and finishes.
        server.dropToken(SPUtils.getString(SPUtils.TOKEN));
        Activity home = next(start(StartUpActivity.class, null), HomeActivity.class);
        next(home, LoginActivity.class);
        assertEquals("登录已过期，请重新登录", lastToast());
        assertTrue(home.isFinishing());
    }

    @Test
    public void guideLastPageOpensLogin() throws Exception {
        GuidePageActivity guide = start(GuidePageActivity.class, null);
        // The guide shows one dot per page, four in all. Moving to the last page, index 3, must
        // give that dot the img_bule drawable.
        assertEquals(4, guide.line1.getChildCount());
        guide.viewpager.setCurrentItem(3);
        idle();
        ImageView dot = (ImageView) guide.line1.getChildAt(3);
        assertEquals(R.mipmap.img_bule, shadowOf(dot.getDrawable()).getCreatedFromResId());
        ((View) guide.findViewById(R.id.page_img1).getParent()).performClick();
        // The main looper is advanced three seconds of fake time, so a delayed start of login has
        // run before the next started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(LoginActivity.class.getName(), nextStarted(guide).getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
