/*
 * Shows a camera preview and decodes each preview frame with ZXing until one yields a code, then
 * acts by the mode in the CODE_TYPE extra. A refund opens the refund screen with the code, a
 * recharge opens the calculator, and the two payment modes post a payment and, on success, start
 * the printing service and show a dialog. The handled flag stops decoding once a code is taken; it
 * is cleared on resume or when a payment fails. The camera opens in onResume and is released in
 * onPause, and the preview starts once both the camera and the surface exist.
 */
package com.project.shuzihulian.lezhanggui.zxing.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.project.shuzihulian.lezhanggui.BaseActivity;
import com.project.shuzihulian.lezhanggui.R;
import com.project.shuzihulian.lezhanggui.bean.LoginBean;
import com.project.shuzihulian.lezhanggui.bean.PayResultBean;
import com.project.shuzihulian.lezhanggui.service.BluetoothConnectService;
import com.project.shuzihulian.lezhanggui.ui.CalculatorActivity;
import com.project.shuzihulian.lezhanggui.ui.home.member_pay.Create2CodeActivity;
import com.project.shuzihulian.lezhanggui.ui.home.member_recharge.MemberInputCodeActivity;
import com.project.shuzihulian.lezhanggui.ui.home.order.OrderRefundActivity;
import com.project.shuzihulian.lezhanggui.utils.GsonUtils;
import com.project.shuzihulian.lezhanggui.utils.MaterialDialogUtils;
import com.project.shuzihulian.lezhanggui.utils.OkHttpUtils;
import com.project.shuzihulian.lezhanggui.utils.PopuLoadingUtils;
import com.project.shuzihulian.lezhanggui.utils.SPUtils;
import com.project.shuzihulian.lezhanggui.utils.ToastUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 扫码：相机预览帧用ZXing解码，按CODE_TYPE处理第一个扫到的码（收款、退款、充值）
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    @BindView(R.id.surface_view)
    SurfaceView surfaceView;
    @BindView(R.id.bt_pay_code)
    Button btPayCode;

    /**
     * The session saved at login. pay reads the seller, store, cashier and person ids from its
     * data.
     */
    private LoginBean loginBean;
    /**
     * The mode from the CODE_TYPE extra. It is shown as the title and selects the branch in
     * handleCode.
     */
    private String codeType;
    private String payPrice;
    private String remark;
    private Camera camera;
    /**
     * True between surfaceCreated and surfaceDestroyed. onResume starts the preview only when this
     * is true; otherwise surfaceCreated starts it.
     */
    private boolean hasSurface;
    /**
     * Set once a frame has yielded a code, after which later frames are skipped, so one scan leads
     * to one action.
     */
    private boolean handled;
    /**
     * A handler on the main looper. OkHttp callbacks arrive on OkHttp's threads and post their UI
     * work here.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public int getLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    public void init() {
        loginBean = GsonUtils.getInstance().fromJson(SPUtils.getString(SPUtils.LOGIN_INFO), LoginBean.class);
        codeType = getIntent().getStringExtra("CODE_TYPE");
        payPrice = getIntent().getStringExtra("payPrice");
        remark = getIntent().getStringExtra("remark");
    }

    @Override
    public void initData() {
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    public void initViews() {
        ToastUtils.init(this);
        setTitle(codeType);
        setStatusBarColor(R.color.transparent);
        // The pay-code button shows only in the "扫码收款" and "扫码充值" modes. The CODE_TYPE extra is
        // required here, because equals is called on it.
        btPayCode.setVisibility(codeType.equals("扫码收款") || codeType.equals("扫码充值") ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new scan begins each time the screen comes back, for example after returning from a
        // screen that handleCode opened.
        handled = false;
        try {
            // Any failure while opening or setting up the camera ends in the toast, with no
            // preview.
            camera = Camera.open();
            // Turns the displayed landscape sensor image 90 degrees for the portrait screen. Only
            // the display is turned, so onPreviewFrame rotates the frame data itself.
            camera.setDisplayOrientation(90);
            camera.setPreviewCallback(this);
            // If the surface is not ready yet, surfaceCreated starts the preview later.
            if (hasSurface) {
                startPreview();
            }
        } catch (Exception e) {
            ToastUtils.showToast("无法打开相机");
        }
    }

    @Override
    protected void onPause() {
        if (camera != null) {
            // The callback is cleared before release, so no frame is delivered for a released
            // camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    private void startPreview() {
        if (camera == null) return;
        try {
            // This needs both a camera and a surface. It is called from both onResume and
            // surfaceCreated, and the call that comes second is the one that starts the preview.
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.startPreview();
        } catch (IOException e) {
            ToastUtils.showToast("无法打开相机");
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Nothing is stopped here, because onPause releases the camera.
        hasSurface = false;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (handled) return;
        Camera.Size size = camera.getParameters().getPreviewSize();
        // 预览竖屏显示（旋转90度），亮度数据同样旋转后再解码，条形码方向与屏幕一致
        byte[] rotated = new byte[size.width * size.height];
        // Only the first width*height bytes, the luminance plane, are copied. Source pixel (x, y)
        // goes to index x*height + height-1-y. For example, with width 4 and height 3, pixel (0,
        // 0) lands at index 2, the top-right of the turned image.
        for (int y = 0; y < size.height; y++)
            for (int x = 0; x < size.width; x++)
                rotated[x * size.height + size.height - y - 1] = data[y * size.width + x];
        // Width and height are swapped to match the turned data. The whole frame is used as the
        // crop, and false means no mirroring.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotated, size.height, size.width, 0, 0, size.height, size.width, false);
        try {
            // NotFoundException only means this frame had no readable code, and the next frame
            // tries again.
            String code = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            // Set before handling, so frames arriving while the action or the payment runs are
            // dropped.
            handled = true;
            handleCode(code);
        } catch (NotFoundException e) {
        }
    }

    private void handleCode(String code) {
        // A mode not covered by these cases does nothing, and handled stays true until the next
        // onResume.
        switch (codeType) {
            case "退款":
                Intent intent = new Intent(this, OrderRefundActivity.class);
                // In refund mode the scanned text is passed on as the order id.
                intent.putExtra("orderId", code);
                startActivity(intent);
                break;
            case "扫码充值":
                // The scanned code is not passed on here; the calculator receives only the
                // recharge mode.
                Intent rechargeIntent = new Intent(this, CalculatorActivity.class);
                rechargeIntent.putExtra("CODE_TYPE", "扫码充值");
                startActivity(rechargeIntent);
                break;
            case "扫码收款":
            case "会员收款":
                pay(code);
                break;
        }
    }

    private void pay(String authCode) {
        // A loading popup covers the screen, and both request callbacks dismiss it.
        PopuLoadingUtils.getInstance(this).showPopuLoading("正在收款中...", getView());
        Map<String, String> map = new HashMap<>();
        // authCode is the scanned code. The amount and the remark come unchanged from the intent
        // extras.
        map.put("sellerId", loginBean.data.sellerId);
        map.put("amount", payPrice);
        map.put("authCode", authCode);
        map.put("receivedStore", loginBean.data.fullName);
        map.put("cashier", loginBean.data.name);
        map.put("personInfoId", loginBean.data.personInfoId);
        map.put("orderRemark", remark);
        // This call is asynchronous. Both callbacks run on an OkHttp thread, so UI changes and
        // updates to handled go through handler.
        OkHttpUtils.getInstance().postAsynHttpPay(this, "https://pay.example/togetherPay", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        PopuLoadingUtils.getInstance(CaptureActivity.this).dismissPopu();
                        ToastUtils.showToast("收款失败，请稍候再试");
                        // Allows a new scan after the request has failed.
                        handled = false;
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the OkHttp thread before posting, because string() does
                // blocking IO.
                final String info = OkHttpUtils.getInstance().messageHandle(CaptureActivity.this, response.body().string());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        PopuLoadingUtils.getInstance(CaptureActivity.this).dismissPopu();
                        // 非200时messageHandle已提示服务器信息
                        if (!TextUtils.isEmpty(info) && !info.equals("无数据")) {
                            // Reached only with a non-empty result other than "无数据", which is
                            // parsed as the payment result. Anything else takes the else branch
                            // and re-enables scanning.
                            PayResultBean payResultBean = GsonUtils.getInstance().fromJson(info, PayResultBean.class);
                            /**启动service，打印***/
                            Intent intent = new Intent(CaptureActivity.this, BluetoothConnectService.class);
                            intent.putExtra("收款成功", "收款成功");
                            intent.putExtra("message", payResultBean);
                            // The service receives the parsed result under "message" together with
                            // the "收款成功" extra. The dialog then shows the result's message and
                            // order id.
                            startService(intent);
                            MaterialDialogUtils.showHint(CaptureActivity.this, payResultBean.message, payResultBean.data.orderId);
                        } else {
                            // Reset so the camera can read a code again after a failed or empty
                            // reply.
                            handled = false;
                        }
                    }
                });
            }
        });
    }

    @OnClick(R.id.bt_hand_input)
    public void handInput() {
        // Manual entry carries over the same mode.
        Intent intent = new Intent(this, MemberInputCodeActivity.class);
        intent.putExtra("CODE_TYPE", codeType);
        startActivity(intent);
    }

    @OnClick(R.id.bt_pay_code)
    public void payCode() {
        // Opens the code screen instead of scanning, passing the amount, mode and remark through.
        Intent intent = new Intent(this, Create2CodeActivity.class);
        intent.putExtra("payPrice", payPrice);
        intent.putExtra("CODE_TYPE", codeType);
        intent.putExtra("remark", remark);
        startActivity(intent);
    }
}
