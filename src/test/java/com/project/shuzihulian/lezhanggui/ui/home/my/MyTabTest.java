/*
 * Covers the "my" tab and the screens it opens, checking each role's header, counters and menu
 * grid, profile and logout, password change, messages, voice prompts, the Bluetooth printer, the
 * web manual and feedback. Tests that talk to the server log in first. Most screens are started
 * directly and checked through their views, toasts, started intents, stored preferences and the
 * stub server's tables. spoken reads the last text-to-speech output after runServices has run the
 * started services. post calls the server outside the app to check how it treats a token.
 */
package com.project.shuzihulian.lezhanggui.ui.home.my;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gprinter.service.GpPrintService;
import com.project.shuzihulian.lezhanggui.AppTestBase;
import com.project.shuzihulian.lezhanggui.R;
import com.project.shuzihulian.lezhanggui.service.BluetoothConnectService;
import com.project.shuzihulian.lezhanggui.ui.HomeActivity;
import com.project.shuzihulian.lezhanggui.ui.LoginActivity;
import com.project.shuzihulian.lezhanggui.ui.home.MyFragment;
import com.project.shuzihulian.lezhanggui.ui.home.my.group_manage.GroupManageListActivity;
import com.project.shuzihulian.lezhanggui.ui.home.my.jiesuan.JieSuanRecordActivity;
import com.project.shuzihulian.lezhanggui.ui.home.my.printer.PrinterActivity;
import com.project.shuzihulian.lezhanggui.ui.home.my.staff_manage.StaffManageListActivity;
import com.project.shuzihulian.lezhanggui.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyTabTest extends AppTestBase {

    /**
     * This returns null until some TextToSpeech instance exists, so waits compare the expected
     * text to it with equals.
     */
    private static String spoken() {
        return ShadowTextToSpeech.getLastTextToSpeechInstance() == null ? null
                : shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
    }

    /**
     * The request is an empty form POST carrying only the token header. It returns the raw reply
     * body.
     */
    private String post(String path, String token) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url(server.url() + path).header("token", token)
                .post(new FormBody.Builder().build()).build()).execute().body().string();
    }

    @Test
    public void myPageForEachRole() throws Exception {
        // Each list gives, in order, the screens that the role's grid tiles must start.
        List<Class<?>> cashier = Arrays.asList(VoiceSettingActivity.class, PrinterActivity.class, UseBookActivity.class, QuestionFeedbackActivity.class);
        List<Class<?>> leader = Arrays.asList(StaffManageListActivity.class, VoiceSettingActivity.class, PrinterActivity.class, UseBookActivity.class, QuestionFeedbackActivity.class);
        List<Class<?>> manager = Arrays.asList(GroupManageListActivity.class, StaffManageListActivity.class, JieSuanRecordActivity.class, VoiceSettingActivity.class,
                PrinterActivity.class, UseBookActivity.class, ContractStateActivity.class, QuestionFeedbackActivity.class);
        List<Class<?>> merchant = Arrays.asList(StoreListActivity.class, StaffManageListActivity.class, JieSuanRecordActivity.class, VoiceSettingActivity.class,
                PrinterActivity.class, UseBookActivity.class, ContractStateActivity.class, QuestionFeedbackActivity.class);
        // Each row holds the account suffix, the name line, the store line, the avatar resource,
        // the left and right counter texts (null means the counter is hidden), and the expected
        // screens.
        Object[][] roles = {
                {"101", "张敏 (收银员)", "东街店", R.mipmap.wo_dy, null, null, cashier},
                {"102", "李强 (组长)", "东街店", R.mipmap.wo_zz, null, null, leader},
                {"103", "王芳 (店长)", "东街店", R.mipmap.wo_dz, "门店总数1", null, manager},
                {"104", "赵丽 (财务)", "鲜果坊商贸有限公司", R.mipmap.wo_kj, "门店总数3", "员工总数7", merchant},
                {"105", "陈刚 (商户)", "鲜果坊商贸有限公司", R.mipmap.wo_sh, "门店总数3", "员工总数7", merchant}};
        for (Object[] role : roles) {
            login("13800000" + role[0]);
            HomeActivity home = start(HomeActivity.class, null);
            click(home.findViewById(R.id.img_my));
            Fragment my = null;
            // The fragment manager's list is scanned for the MyFragment added when the tab was
            // chosen.
            for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof MyFragment) my = f;
            View v = my.getView();
            assertEquals(role[1], text(v, R.id.tv_name));
            assertEquals(role[2], text(v, R.id.tv_store_name));
            assertEquals(role[3], shadowOf(((ImageView) v.findViewById(R.id.img_my_pic)).getDrawable()).getCreatedFromResId());
            int[] counters = {R.id.tv_message_left, R.id.tv_message_right};
            for (int i = 0; i < 2; i++) {
                TextView count = v.findViewById(counters[i]);
                Object want = role[4 + i];
                // A counter is visible exactly when text is expected for it. The text arrives from
                // the server, so it is waited for.
                assertEquals(want != null, count.getVisibility() == View.VISIBLE);
                if (want != null) waitFor(() -> want.equals(count.getText().toString()));
            }
            RecyclerView grid = v.findViewById(R.id.my_recycler);
            List<?> screens = (List<?>) role[6];
            assertEquals(screens.size(), grid.getAdapter().getItemCount());
            for (int i = 0; i < screens.size(); i++) {
                grid.scrollToPosition(i);
                idle();
                // Tiles are scrolled into view before their holders are fetched. Each click must
                // start the next expected screen, and the contract screen is also started to check
                // its title.
                click(grid.findViewHolderForAdapterPosition(i).itemView);
                Intent started = nextStarted(home);
                assertEquals(((Class<?>) screens.get(i)).getName(), started.getComponent().getClassName());
                if (screens.get(i) == ContractStateActivity.class) assertEquals("签约状态", text(start(ContractStateActivity.class, started), R.id.tv_title));
            }
        }
    }

    @Test
    public void profileThenLogout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        login("13800000102");
        // A push alias is set before logout so that logout's clearing of it can be checked
        // afterwards. The token is kept to test it against the server once logged out.
        JPushInterface.setAlias(app, "13800000102", null);
        String token = SPUtils.getString(SPUtils.TOKEN);
        UserInformationActivity a = focused(UserInformationActivity.class, null);
        waitFor(() -> text(a.getView(), R.id.tv_user_name).equals("李强"));
        assertEquals("13800000102", text(a.getView(), R.id.tv_user_phone));
        assertEquals("组长", text(a.getView(), R.id.tv_user_type));
        assertEquals("鲜果坊商贸有限公司", text(a.getView(), R.id.tv_store_name));
        assertEquals("杭州市西湖区东街18号", text(a.getView(), R.id.tv_store_address));
        click(a.findViewById(R.id.bt_change_psw));
        assertEquals(MyChangePswActivity.class.getName(), nextStarted(a).getComponent().getClassName());

        click(a.findViewById(R.id.bt_go_out));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        click(dialog.getActionButton(DialogAction.POSITIVE));
        assertEquals(LoginActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
        // Logout empties the stored token and login info, resets the push library's static alias
        // field (read by reflection), and stops the Bluetooth connect service.
        assertEquals("", SPUtils.getString(SPUtils.TOKEN));
        assertEquals("", SPUtils.getString(SPUtils.LOGIN_INFO));
        Field alias = JPushInterface.class.getDeclaredField("alias");
        alias.setAccessible(true);
        assertEquals("", alias.get(null));
        assertEquals(BluetoothConnectService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // The server replies with code 400 to a request carrying the old token.
        assertTrue(post("/getPersonInfo", token).contains("\"code\":400"));
    }

    @Test
    public void changePassword() throws Exception {
        login("13800000101");
        MyChangePswActivity a = start(MyChangePswActivity.class, null);
        EditText old = a.findViewById(R.id.edit_old_psw), pw = a.findViewById(R.id.edit_change_psw), again = a.findViewById(R.id.edit_change_psw_again);
        View confirm = a.findViewById(R.id.bt_change_psw_confirm);
        pw.setText("654321");
        again.setText("654321");
        // The checks run in order: a missing old password first, then a mismatched confirmation,
        // both shown without waiting. The wrong old password is only found by the server, so that
        // toast is waited for.
        click(confirm);
        assertEquals("请输入密码", lastToast());
        old.setText("111111");
        again.setText("654320");
        click(confirm);
        assertEquals("两次输入的密码不一致", lastToast());
        again.setText("654321");
        click(confirm);
        waitFor(() -> "原密码错误".equals(lastToast()));
        assertFalse(a.isFinishing());
        old.setText("123456");
        click(confirm);
        waitFor(a::isFinishing);
        assertEquals("密码修改成功", lastToast());

        // Logging in with the new password reaches the home screen, which shows the server stored
        // it.
        LoginActivity login = start(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.edit_phone)).setText("13800000101");
        ((EditText) login.findViewById(R.id.edit_psw)).setText("654321");
        click(login.findViewById(R.id.bt_login));
        assertEquals(HomeActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void messagesShowSixRows() throws Exception {
        MessageActivity a = start(MessageActivity.class, null);
        RecyclerView list = a.findViewById(R.id.recycler_message);
        // The message list holds six fixed rows, and the first laid-out row has an icon.
        assertEquals(6, list.getAdapter().getItemCount());
        assertTrue(list.getChildCount() > 0);
        assertNotNull(((ImageView) list.getChildAt(0).findViewById(R.id.img_message)).getDrawable());
    }

    @Test
    public void voiceOnOffAndPromptType() throws Exception {
        VoiceSettingActivity a = start(VoiceSettingActivity.class, null);
        // Enabling voice shows the prompt-type rows and speaks the first type's sample through a
        // started service. Choosing type 2 speaks the shorter phrase.
        click(a.findViewById(R.id.checkbox));
        runServices();
        waitFor(() -> "小猪成功收款10元".equals(spoken()));
        assertTrue(a.findViewById(R.id.rela_type2).isShown());
        click(a.findViewById(R.id.rela_type2));
        runServices();
        waitFor(() -> "收款成功".equals(spoken()));

        // A new instance restores the switch and the type-2 choice from storage.
        VoiceSettingActivity b = start(VoiceSettingActivity.class, null);
        assertTrue(b.checkbox.isChecked());
        assertTrue(b.findViewById(R.id.rela_type2).isShown());
        assertEquals(View.VISIBLE, b.imgVoice2.getVisibility());
        assertEquals(View.GONE, b.imgVoice1.getVisibility());
        click(b.findViewById(R.id.rela_type1));
        runServices();
        waitFor(() -> "小猪成功收款10元".equals(spoken()));
        assertEquals(View.VISIBLE, b.imgVoice1.getVisibility());
        // Turning voice off hides the type rows, and a third instance starts unchecked.
        click(b.checkbox);
        assertFalse(b.findViewById(R.id.rela_type2).isShown());
        VoiceSettingActivity c = start(VoiceSettingActivity.class, null);
        assertFalse(c.checkbox.isChecked());
        assertFalse(c.findViewById(R.id.rela_type2).isShown());
    }

    @Test
    public void printerScanConnectDisconnectCopies() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Binding to GpPrintService is answered with the binder of a real service instance, so the
        // screen's bindService gets a working connection.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, GpPrintService.class),
                Robolectric.setupService(GpPrintService.class).onBind(null));
        PrinterActivity a = start(PrinterActivity.class, null);
        click(a.findViewById(R.id.checkbox));
        assertTrue(SPUtils.getBoolean(SPUtils.IS_BluetoothPrinter, false));
        runServices();
        // Two devices are reported as found, but only the one named Printer001 is listed.
        // Discovery finishing updates the status line.
        for (String[] d : new String[][]{{"00:11:22:33:44:55", "Printer001"}, {"00:11:22:33:44:66", "Phone"}}) {
            BluetoothDevice device = ShadowBluetoothDevice.newInstance(d[0]);
            shadowOf(device).setName(d[1]);
            app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        }
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        idle();
        assertEquals("蓝牙打印机搜索完成", text(a.getView(), R.id.tv_bluetooth_sate));
        RecyclerView list = a.findViewById(R.id.recycler_list);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Printer001", text(row, R.id.tv_name));
        assertEquals("连接", text(row, R.id.tv_state));

        click(row.findViewById(R.id.tv_state));
        runServices();
        File paper = new File(app.getFilesDir(), "printer.bin");
        // Connecting prints a message, which ends up as bytes in printer.bin in the app's files
        // directory. They are read as GB2312, and the row then offers disconnect.
        waitFor(paper::exists);
        assertTrue(new String(Files.readAllBytes(paper.toPath()), "GB2312").contains("已成功连接打印机"));
        waitFor(() -> "断开连接".equals(text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_state)));
        assertEquals("打印机链接成功", text(a.getView(), R.id.tv_bluetooth_sate));

        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_state));
        runServices();
        assertEquals("蓝牙打印机已断开", text(a.getView(), R.id.tv_bluetooth_sate));
        assertEquals("连接", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_state));

        // Choosing 3 copies in the popup updates the size label and closes the popup.
        click(a.findViewById(R.id.rela_selecte_size));
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.tv_3));
        assertEquals("3张", text(a.getView(), R.id.tv_size));
        assertFalse(popup.isShowing());

        // Turning the printer off clears the stored flag and hides the device list.
        click(a.findViewById(R.id.checkbox));
        assertFalse(SPUtils.getBoolean(SPUtils.IS_BluetoothPrinter, false));
        assertEquals(View.GONE, a.findViewById(R.id.smart_refresh).getVisibility());
    }

    @Test
    public void manualLoadsServerPage() throws Exception {
        login("13800000101");
        UseBookActivity a = focused(UseBookActivity.class, null);
        WebView web = a.findViewById(R.id.wv1);
        // The URL is set asynchronously and must be the stub server's manual page.
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(server.url() + "/manual.html", url);
    }

    @Test
    public void feedbackSentThenBack() throws Exception {
        login("13800000101");
        QuestionFeedbackActivity a = start(QuestionFeedbackActivity.class, null);
        // A blank, whitespace-only entry is refused with a toast. A real entry is sent, closes the
        // screen, and adds exactly one feedback row holding its content and the logged-in phone.
        a.editQuestion.setText("  ");
        click(a.findViewById(R.id.bt_submit));
        assertEquals("请输入反馈内容", lastToast());
        a.editQuestion.setText("打印机偶尔断开");
        click(a.findViewById(R.id.bt_submit));
        waitFor(a::isFinishing);
        assertEquals("提交成功，感谢您的反馈", lastToast());
        assertEquals(1, server.table("feedback").size());
        assertEquals("打印机偶尔断开", server.table("feedback").get(0).getAsJsonObject().get("content").getAsString());
        assertEquals("13800000101", server.table("feedback").get(0).getAsJsonObject().get("phone").getAsString());
    }
}
