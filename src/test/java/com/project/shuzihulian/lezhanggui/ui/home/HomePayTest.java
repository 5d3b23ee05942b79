/*
 * Drives the cashier app's home, calculator, scanner, QR code and refund screens under Robolectric
 * against the stub server, checking screen text, toasts, stored orders, printed paper and spoken
 * text. Static helpers act as the outside world: `keys` presses calculator buttons, `scan` feeds a
 * synthetic camera frame, `payerPays` plays the paying wallet and `push` delivers a JPush
 * broadcast. Each test logs in first, then walks screens in the order a user would. After taps
 * that send requests, it waits for the stub server's reply before asserting. Orders are checked
 * through the server's `orders` table, usually its newest row.
 */
package com.project.shuzihulian.lezhanggui.ui.home;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.speech.tts.TextToSpeech;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.project.shuzihulian.lezhanggui.AppTestBase;
import com.project.shuzihulian.lezhanggui.R;
import com.project.shuzihulian.lezhanggui.service.BluetoothConnectService;
import com.project.shuzihulian.lezhanggui.ui.CalculatorActivity;
import com.project.shuzihulian.lezhanggui.ui.HomeActivity;
import com.project.shuzihulian.lezhanggui.ui.home.member_pay.Create2CodeActivity;
import com.project.shuzihulian.lezhanggui.ui.home.member_recharge.MemberInputCodeActivity;
import com.project.shuzihulian.lezhanggui.ui.home.order.OrderRefundActivity;
import com.project.shuzihulian.lezhanggui.utils.OkHttpUtils;
import com.project.shuzihulian.lezhanggui.utils.SPUtils;
import com.project.shuzihulian.lezhanggui.zxing.activity.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import cn.jpush.android.api.JPushInterface;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 7–14: the home tab's figures, the calculator and the payments, the refund entry. */
public class HomePayTest extends AppTestBase {
    /**
     * Index i holds the button id for digit i, so `DIGITS[k - '0']` maps a digit character to its
     * key.
     */
    private static final int[] DIGITS = {R.id.tv0, R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8, R.id.tv9};

    /**
     * Fails with a null view if the activity's current layout lacks the id.
     */
    private static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** Calculator keys: digits, '.', '+', '<' backspace, 'C' clear. */
    private static void keys(Activity calc, String keys) {
        // Any character other than a digit or the four symbols gives an out-of-range index; for
        // example, a space gives -16 and throws.
        for (char k : keys.toCharArray()) {
            click(calc, k == '.' ? R.id.rela_spot : k == '+' ? R.id.rela_add : k == '<' ? R.id.rela_delete
                    : k == 'C' ? R.id.tv_clean : DIGITS[k - '0']);
        }
    }

    /** The camera's preview frame (NV21, landscape) of a code that reads upright on the portrait screen. */
    private static void scan(CaptureActivity capture, String code, BarcodeFormat format) throws Exception {
        // The preview frame is landscape at 640x480, while the code is encoded at 480x640 so that
        // it reads upright in portrait.
        int w = 640, h = 480;
        BitMatrix upright = new MultiFormatWriter().encode(code, format, h, w);
        // NV21 has a full-size Y plane of 307200 bytes followed by a half-size chroma plane,
        // 460800 bytes in all. Only Y is written; chroma stays zero, which a luminance-based
        // decoder ignores.
        byte[] frame = new byte[w * h * 3 / 2];
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++)
                frame[y * w + x] = (byte) (upright.get(h - 1 - y, x) ? 0 : 255);
        // The scanner's private `camera` field is read by reflection. Its shadow then hands the
        // frame to whatever preview callback the activity registered.
        Camera camera = ReflectionHelpers.getField(capture, "camera");
        shadowOf(camera).invokePreviewCallback(frame);
        idle();
    }

    /**
     * Casts the newest dialog, so it throws if that dialog is not a MaterialDialog. Job 10 waits
     * for one before calling this.
     */
    private static String dialogText() {
        return ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString();
    }

    private JsonObject lastOrder() {
        // Takes the last row of the stub server's `orders` table. On an empty table the index is
        // -1 and the call fails.
        return server.table("orders").get(server.table("orders").size() - 1).getAsJsonObject();
    }

    /** Create2CodeActivity's QR code, once shown, decoded. */
    private static String qrText(Create2CodeActivity qr) throws Exception {
        // Reports window focus by hand. Robolectric does not do so on its own, and the code image
        // is only drawn after this.
        qr.onWindowFocusChanged(true);
        ImageView image = qr.findViewById(R.id.img_2code);
        waitFor(() -> image.getDrawable() != null);
        Bitmap b = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // Hands the bitmap's ARGB pixels to zxing's luminance source and hybrid binarizer, then
        // decodes them as a QR code. Decoding throws if no code is found.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)))).getText();
    }

    /** The payer's wallet opening the QR code's text; answers the paid order. */
    private static JsonObject payerPays(String url, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        // `form` alternates names and values. An odd count makes `form[i + 1]` run past the end.
        for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
        // Posts with a fresh client and no token header, outside the app. The reply's `data`
        // object is taken as the paid order.
        String reply = new OkHttpClient().newCall(new Request.Builder().url(url).post(body.build()).build()).execute().body().string();
        return new JsonParser().parse(reply).getAsJsonObject().getAsJsonObject("data");
    }

    private static void push(JsonObject message) {
        Application app = RuntimeEnvironment.getApplication();
        // Sends the broadcast JPush raises for a custom message, limited to this app's package.
        // The order JSON is the message text.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_MESSAGE, message.toString()).setPackage(app.getPackageName()));
        idle();
    }

    /** Once every request the app has sent is answered and its reply handled. */
    private static void replied() throws Exception {
        // Reads the private `mOkHttpClient` of the app's OkHttp singleton. This lets the wait see
        // calls the app itself made.
        OkHttpClient client = ReflectionHelpers.getField(OkHttpUtils.getInstance(), "mOkHttpClient");
        // Counts both running and queued calls, so a call still waiting in the dispatcher also
        // keeps the wait going.
        waitFor(() -> client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() == 0);
        // Idles the main looper afterwards, so callbacks the responses posted there also run
        // before the caller asserts.
        idle();
    }

    /** The refund password popup, open once the amount is accepted. */
    private static EditText refundPassword() {
        // Fails the test unless the newest popup is on screen. It then returns that popup's
        // password field.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(R.id.edit_psw);
    }

    private static String paper(File printer) throws Exception {
        // The printer output is read back as GB2312 so the Chinese receipt text can be matched.
        return new String(Files.readAllBytes(printer.toPath()), "GB2312");
    }

    @Test
    public void job7TodaysFiguresRefreshAndEye() throws Exception {
        HomeActivity home = home("13800000101");
        // The seeded data gives 89.60 and one order today for this account.
        waitFor(() -> text(home, R.id.tv_today_income).equals("89.60"));
        assertEquals("1", text(home, R.id.tv_order_number));
        // Records a cash payment of 10.40 straight on the server with the stored token. The next
        // refresh should show 89.60 + 10.40 = 100.00 across 2 orders.
        new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/togetherPayCash").header("token", SPUtils.getString(SPUtils.TOKEN))
                .post(new FormBody.Builder().add("amount", "10.40").add("personInfoId", "5001").build()).build()).execute().close();
        pull(home, R.id.refresh_home);
        waitFor(() -> text(home, R.id.tv_today_income).equals("100.00"));
        assertEquals("2", text(home, R.id.tv_order_number));

        click(home, R.id.img_hide_or_visi);
        TextView income = home.findViewById(R.id.tv_today_income);
        assertTrue(income.getTransformationMethod() instanceof PasswordTransformationMethod);
        // A fresh HomeActivity still shows the figures masked, so the hidden state outlives the
        // screen that set it.
        HomeActivity again = start(HomeActivity.class, null);
        assertTrue(((TextView) again.findViewById(R.id.tv_order_number)).getTransformationMethod() instanceof PasswordTransformationMethod);
        click(again, R.id.img_hide_or_visi);
        assertFalse(((TextView) again.findViewById(R.id.tv_order_number)).getTransformationMethod() instanceof PasswordTransformationMethod);

        // Closed before its figures arrive: the late reply finds no screen.
        CountDownLatch held = new CountDownLatch(1);
        // Holds every `/indexPage` reply until the latch is released.
        server.route("/indexPage", r -> {
            held.await();
            return StubServer.ok(new JsonObject());
        });
        // The screen is created and then fully destroyed while its request is still held.
        Robolectric.buildActivity(HomeActivity.class).setup().pause().stop().destroy();
        held.countDown();
        // The test passes if handling the late reply after release does not throw.
        replied();
    }

    @Test
    public void job8CalculatorModesAndRemark() throws Exception {
        HomeActivity home = home("13800000101");
        click(home, R.id.img_scavenging);
        // The scan icon on home opens the calculator in member mode: the member panel shows and
        // the normal one is gone.
        CalculatorActivity member = next(home, CalculatorActivity.class);
        assertEquals(View.VISIBLE, member.findViewById(R.id.lin_member_shoukuan).getVisibility());
        assertEquals(View.GONE, member.findViewById(R.id.lin_normal).getVisibility());
        keys(member, "15.5");
        click(member, R.id.img_member_pay);
        // Typing "15.5" is passed to the scanner as "15.50", together with its mode.
        Intent toScanner = nextStarted(member);
        assertEquals("会员收款", toScanner.getStringExtra("CODE_TYPE"));
        assertEquals("15.50", toScanner.getStringExtra("payPrice"));
        // Reopening the calculator with the scanner's extras restores both the formatted price and
        // the raw expression.
        CalculatorActivity reopened = start(CalculatorActivity.class, new Intent().putExtras(toScanner));
        assertEquals("15.50", text(reopened, R.id.tv_price));
        assertEquals("15.5", text(reopened, R.id.edit_Calculation));

        click(home, R.id.bt_make_QRcode);
        CalculatorActivity calc = next(home, CalculatorActivity.class);
        assertEquals(View.VISIBLE, calc.findViewById(R.id.lin_normal).getVisibility());
        click(calc, R.id.tv_right);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_remark)).setText("少冰");
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        assertEquals("已备注", text(calc, R.id.tv_right));
        keys(calc, "8");
        click(calc, R.id.img_saoma_shoukuan);
        toScanner = nextStarted(calc);
        assertEquals("扫码收款", toScanner.getStringExtra("CODE_TYPE"));
        assertEquals("8.00", toScanner.getStringExtra("payPrice"));
        assertEquals("少冰", toScanner.getStringExtra("remark"));
    }

    @Test
    public void calculatorKeyRules() throws Exception {
        login("13800000101");
        CalculatorActivity calc = start(CalculatorActivity.class, new Intent().putExtra("CODE_TYPE", "扫码收款"));
        // Trace: the extra leading zero is dropped, and only two decimals are kept, so "00.057"
        // shows "0.05".
        keys(calc, "00.057");
        assertEquals("0.05", text(calc, R.id.edit_Calculation));
        // "C" clears, and "12." prices at 12.00. The next "567" adds only "56", since two decimals
        // is the limit.
        keys(calc, "C12.");
        assertEquals("12.00", text(calc, R.id.tv_price));
        keys(calc, "567");
        assertEquals("12.56", text(calc, R.id.edit_Calculation));
        // The repeated '+' and the second '.' are ignored. This leaves "12.56+3.45", priced at
        // 12.56 + 3.45 = 16.01.
        keys(calc, "++.3.45");
        assertEquals("12.56+3.45", text(calc, R.id.edit_Calculation));
        assertEquals("16.01", text(calc, R.id.tv_price));
        // Four backspaces remove "3.45" but keep the '+'. The price falls back to 12.56.
        keys(calc, "<<<<");
        assertEquals("12.56+", text(calc, R.id.edit_Calculation));
        assertEquals("12.56", text(calc, R.id.tv_price));
        // The expression shows "200000+1" without the trailing dot, yet the price stays 200000.00.
        keys(calc, "C200000+1.");
        assertEquals("200000+1", text(calc, R.id.edit_Calculation));
        assertEquals("200000.00", text(calc, R.id.tv_price));
        keys(calc, "C");
        assertEquals("0", text(calc, R.id.edit_Calculation));
        // With a zero amount, the cash button only toasts. The scan button opens nothing.
        click(calc, R.id.img_cash_shoukuan);
        assertEquals("请输入金额", lastToast());
        click(calc, R.id.img_saoma_shoukuan);
        assertNull(shadowOf(calc).getNextStartedActivity());
    }

    @Test
    public void job9CashPayment() throws Exception {
        HomeActivity home = home("13800000101");
        // Waits for the first load, so the later count of 2 is measured after it.
        waitFor(() -> text(home, R.id.tv_order_number).equals("1"));
        click(home, R.id.bt_make_QRcode);
        CalculatorActivity calc = next(home, CalculatorActivity.class);
        keys(calc, "12.5");
        click(calc, R.id.img_cash_shoukuan);
        // Confirms the cash dialog. The server then stores a Cash order, and the screen closes.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        waitFor(() -> "现金收款成功".equals(lastToast()));
        assertTrue(calc.isFinishing());
        assertEquals("Cash", lastOrder().get("payType").getAsString());
        pull(home, R.id.refresh_home);
        waitFor(() -> text(home, R.id.tv_order_number).equals("2"));
        // 89.60 + 12.50 = 102.10.
        assertEquals("102.10", text(home, R.id.tv_today_income));
    }

    @Test
    public void job10ScanPaymentPrintsReceipt() throws Exception {
        login("13800000101");
        File printer = printerOn();
        CalculatorActivity calc = start(CalculatorActivity.class, new Intent().putExtra("CODE_TYPE", "扫码收款"));
        keys(calc, "36.8");
        click(calc, R.id.img_saoma_shoukuan);
        CaptureActivity capture = next(calc, CaptureActivity.class);
        // A CODE_128 barcode fed to the scanner is taken as a payer's code. The server books it as
        // WeChatPay for 36.80.
        scan(capture, "134567890123456789", BarcodeFormat.CODE_128);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        JsonObject order = lastOrder();
        assertEquals("WeChatPay", order.get("payType").getAsString());
        assertEquals("36.80", order.get("paidMoney").getAsString());
        assertTrue(dialogText().contains(order.get("orderId").getAsString()));
        // The receipt is written by a started service, so services are run before the paper is
        // checked.
        runServices();
        waitFor(() -> paper(printer).contains("微信支付"));
        assertTrue(paper(printer).contains("36.80"));
    }

    @Test
    public void job11CollectionQrCode() throws Exception {
        login("13800000101");
        CaptureActivity capture = start(CaptureActivity.class, new Intent()
                .putExtra("CODE_TYPE", "扫码收款").putExtra("payPrice", "20.00").putExtra("remark", "少冰"));
        // The pay-code button turns the scanner's price and remark into a pending order. The QR
        // screen shows that order.
        click(capture, R.id.bt_pay_code);
        Create2CodeActivity qr = next(capture, Create2CodeActivity.class);
        // Decoding waits until the code is drawn, so the order exists before it is read.
        qrText(qr);
        JsonObject order = lastOrder();
        assertEquals("DuringPayment", order.get("status").getAsString());
        assertEquals("20.00", order.get("orderMoney").getAsString());
        assertEquals("少冰", order.get("orderRemark").getAsString());
    }

    @Test
    public void job12PushedPaymentDialogReceiptVoice() throws Exception {
        login("13800000101");
        File printer = printerOn();
        // Turns voice announcements on, so the pushed payment is also spoken.
        SPUtils.saveBoolean(SPUtils.IS_VOICE_PLAY, true);
        Create2CodeActivity qr = start(Create2CodeActivity.class, new Intent()
                .putExtra("CODE_TYPE", "扫码收款").putExtra("payPrice", "20.00"));
        // The QR text is a URL. Posting to it as the payer completes the pending order, and the
        // returned order is then pushed to the app.
        JsonObject paid = payerPays(qrText(qr), "payType", "AliPay");
        push(paid);
        assertTrue(dialogText().contains(paid.get("orderId").getAsString()));
        runServices();
        waitFor(() -> paper(printer).contains("支付宝支付"));
        waitFor(() -> {
            TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
            return tts != null && "小猪成功收款20.00元".equals(shadowOf(tts).getLastSpokenText());
        });

        // Two payments pushed at once to the service the system has just started again, as it
        // does (create, then each start) before the printer service is bound: nothing prints and
        // the user is told; the second payment is announced after the first, each once.
        JsonObject second = paid.deepCopy();
        // The deep copies keep the first payment's orderId and change only the amount.
        second.addProperty("paidMoney", "5.00");
        JsonObject third = paid.deepCopy();
        third.addProperty("paidMoney", "8.80");
        push(second);
        push(third);
        Application app = RuntimeEnvironment.getApplication();
        // A service instance made by hand, with no printer bound. It receives the two start
        // intents the pushes queued, with start ids 1 and 2.
        BluetoothConnectService restarted = Robolectric.buildService(BluetoothConnectService.class).get();
        restarted.onCreate();
        restarted.onStartCommand(shadowOf(app).getNextStartedService(), 0, 1);
        restarted.onStartCommand(shadowOf(app).getNextStartedService(), 0, 2);
        assertEquals("请检查打印机是否链接", lastToast());
        idle();
        // All three payments are spoken once each, in the order they were pushed.
        assertEquals(Arrays.asList("小猪成功收款20.00元", "小猪成功收款5.00元", "小猪成功收款8.80元"),
                shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList());
    }

    @Test
    public void job13MemberTopUp() throws Exception {
        HomeActivity home = home("13800000101");
        click(home, R.id.tv_member_recharge);
        CaptureActivity capture = next(home, CaptureActivity.class);
        click(capture, R.id.bt_pay_code);
        Create2CodeActivity qr = next(capture, Create2CodeActivity.class);
        // From the member top-up entry, the pay-code screen has its own title.
        assertEquals("会员充值", text(qr, R.id.tv_title));

        // The scanner is still live behind the QR screen. A QR code carrying a member code opens
        // the calculator in member mode.
        scan(capture, "M0001234", BarcodeFormat.QR_CODE);
        CalculatorActivity calc = next(capture, CalculatorActivity.class);
        assertEquals(View.VISIBLE, calc.findViewById(R.id.lin_member_shoukuan).getVisibility());
    }

    @Test
    public void job14RefundEntryScanAndManual() throws Exception {
        HomeActivity home = home("13800000101");
        click(home, R.id.tv_refund);
        // The scanner is built from the intent home started, and its controller is kept. This lets
        // it be paused and resumed later.
        ActivityController<CaptureActivity> scanner = Robolectric.buildActivity(CaptureActivity.class, opened(home, CaptureActivity.class)).setup();
        CaptureActivity capture = scanner.get();
        // ITF needs an even digit count; both codes have 20 digits. The scanned text becomes the
        // `orderId` extra unchanged.
        scan(capture, "80000000000000000100", BarcodeFormat.ITF);
        assertEquals("80000000000000000100", nextStarted(capture).getStringExtra("orderId"));
        // Scanning again only works after a pause and resume.
        scanner.pause().resume();
        scan(capture, "80000000000000009999", BarcodeFormat.ITF);
        start(OrderRefundActivity.class, nextStarted(capture));
        waitFor(() -> "未查询到订单".equals(lastToast()));

        click(capture, R.id.bt_hand_input);
        MemberInputCodeActivity input = next(capture, MemberInputCodeActivity.class);
        EditText code = input.findViewById(R.id.edit_member_code);
        code.setText("8000000000000000010");
        // 19 digits are rejected on the input screen before any lookup.
        click(input, R.id.bt_confirm);
        assertEquals("订单号有误", lastToast());
        // Well-formed but unknown, so the server lookup gives the not-found toast.
        code.setText("80000000000000009999");
        click(input, R.id.bt_confirm);
        waitFor(() -> "未查询到订单".equals(lastToast()));
        code.setText("80000000000000000101");
        click(input, R.id.bt_confirm);
        Intent refund = nextStarted(input);
        assertEquals(OrderRefundActivity.class.getName(), refund.getComponent().getClassName());
        assertEquals("80000000000000000101", refund.getStringExtra("orderId"));

        OrderRefundActivity first = start(OrderRefundActivity.class, refund);
        waitFor(() -> text(first, R.id.tv_total_price).equals("46.00"));
        // A lone "." is not accepted as an amount.
        type(first, R.id.edit_input_price, ".");
        click(first, R.id.bt_input_psw);
        assertEquals("请输入退款金额", lastToast());
        type(first, R.id.edit_input_price, "5.98");
        click(first, R.id.bt_input_psw);
        EditText psw = refundPassword();
        psw.setText("888888");
        // A delete pressed while the refund is on its way sends no second one.
        psw.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        // Waits for every request to finish. A second refund would leave refundMoney other than
        // 5.98.
        replied();
        assertTrue(first.isFinishing());
        JsonObject order = server.find("orders", "orderId", "80000000000000000101");
        assertEquals("5.98", order.get("refundMoney").getAsString());
        // The rest, 46.00 - 5.98 = 40.02 to the cent, can be refunded.
        OrderRefundActivity rest = start(OrderRefundActivity.class, refund);
        waitFor(() -> text(rest, R.id.tv_total_price).equals("46.00"));
        type(rest, R.id.edit_input_price, "40.02");
        click(rest, R.id.bt_input_psw);
        refundPassword().setText("888888");
        waitFor(rest::isFinishing);
        // Checked on the order fetched before the second refund: 5.98 + 40.02 = 46.00, the whole
        // total.
        assertEquals("46.00", order.get("refundMoney").getAsString());
    }
}
