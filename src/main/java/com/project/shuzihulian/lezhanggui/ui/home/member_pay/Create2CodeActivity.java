/*
 * Shows a payment QR code for an amount passed in the intent, and pops up a success notice when a
 * payment event arrives. init reads the stored login record and the payPrice, CODE_TYPE and remark
 * extras. initViews registers with EventBus and sets the labels by CODE_TYPE. The first
 * window-focus change calls createPayCode, which posts the seller and order fields to the server
 * and then, on the main thread, draws the returned URL as a QR bitmap with ZXing. showPopu
 * receives SuccessShouKuan events on the main thread until onDestroy unregisters.
 */
package com.project.shuzihulian.lezhanggui.ui.home.member_pay;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.project.shuzihulian.lezhanggui.BaseActivity;
import com.project.shuzihulian.lezhanggui.R;
import com.project.shuzihulian.lezhanggui.bean.LoginBean;
import com.project.shuzihulian.lezhanggui.bean.SuccessShouKuan;
import com.project.shuzihulian.lezhanggui.utils.AppUtils;
import com.project.shuzihulian.lezhanggui.utils.GsonUtils;
import com.project.shuzihulian.lezhanggui.utils.LogUtil;
import com.project.shuzihulian.lezhanggui.utils.MaterialDialogUtils;
import com.project.shuzihulian.lezhanggui.utils.OkHttpUtils;
import com.project.shuzihulian.lezhanggui.utils.PopuLoadingUtils;
import com.project.shuzihulian.lezhanggui.utils.SPUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class Create2CodeActivity extends BaseActivity {

    @BindView(R.id.tv_xiaofei_price)
    TextView tvXiaofeiPrice;
    @BindView(R.id.tv_total_peice)
    TextView tvTotalPeice;
    @BindView(R.id.tv_give_price)
    TextView tvGivePrice;
    @BindView(R.id.img_2code)
    ImageView img2code;
    @BindView(R.id.tv_people)
    TextView tvPeople;
    @BindView(R.id.bt_back)
    Button btBack;


    /**
     * Parsed from the JSON saved under SPUtils.LOGIN_INFO; initViews and createPayCode read its
     * data fields.
     */
    private LoginBean loginBean;
    private String payPrice;
    private String codePayType;
    private String remark;
    /**
     * Bound to the main looper, so the OkHttp callbacks, which run off the UI thread, can post
     * popup and view work back to it.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void init() {
        loginBean = GsonUtils.getInstance().fromJson(SPUtils.getString(SPUtils.LOGIN_INFO), LoginBean.class);
        payPrice = getIntent().getStringExtra("payPrice");
        codePayType = getIntent().getStringExtra("CODE_TYPE");
        remark = getIntent().getStringExtra("remark");
    }


    @Override
    public void initViews() {
        EventBus.getDefault().register(this);//注册eventBus扫码收款
        setStatusBarColor(R.color.title_color);
        setTitleBgColor(R.color.title_color);
        // CODE_TYPE must be present, since equals is called on it directly. Collection mode shows
        // the spending label, fills the total and sets a fixed zero bonus; recharge mode hides
        // that label but keeps its space (INVISIBLE, not GONE).
        if (codePayType.equals("扫码收款")) {
            tvXiaofeiPrice.setVisibility(View.VISIBLE);
            tvTotalPeice.setText(payPrice);
            tvGivePrice.setText("赠送金额   0");
            setTitle("扫码收款");
        } else if (codePayType.equals("扫码充值")) {
            tvXiaofeiPrice.setVisibility(View.INVISIBLE);
            setTitle("会员充值");
        }
        tvPeople.setText("收营员：" + loginBean.data.name);
    }

    /**
     * Ensures only one code request, even though focus changes again later, for example after a
     * dialog closes.
     */
    private boolean isFirst = true;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The flag is tested whatever hasFocus is, so the very first callback triggers the
        // request. By then the window is attached, which the loading popup needs.
        if (isFirst){
            isFirst = false;
            createPayCode();
        }
    }

    private void createPayCode() {
        // Both callbacks below dismiss this popup on the main thread.
        PopuLoadingUtils.getInstance(this).showPopuLoading("收款码生成中...", getView());
        Map<String, String> map = new HashMap<>();
        map.put("sellerId", loginBean.data.sellerId);
        map.put("phoneNo", loginBean.data.phone);
        // The payPrice extra is sent as given, without parsing.
        map.put("amount", payPrice);
        // Each optional field is added only when non-empty, so a blank store name, cashier, person
        // id, group id or remark is left out rather than sent empty.
        if (!TextUtils.isEmpty(loginBean.data.fullName))
            map.put("receivedStore", loginBean.data.fullName);
        if (!TextUtils.isEmpty(loginBean.data.name))
            map.put("cashier", loginBean.data.name);
        if (!TextUtils.isEmpty(loginBean.data.personInfoId))
            map.put("personInfoId", loginBean.data.personInfoId);//存个人Id
        if (!TextUtils.isEmpty(loginBean.data.groupId))
            map.put("group", loginBean.data.groupId);//存组id
        if (!TextUtils.isEmpty(remark))
            map.put("orderRemark", remark);
        // The call is asynchronous: both callbacks run on an OkHttp worker thread, which is why
        // they post through handler.
        OkHttpUtils.getInstance().postAsynHttp(this, "https://pay.example/togetherPayChange", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e("创建收款码失败", String.valueOf(e.getMessage()));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        PopuLoadingUtils.getInstance(Create2CodeActivity.this).dismissPopu();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A response body can be read only once, so it is kept for both messageHandle and
                // the log line below.
                final String responseBody = response.body().string();
                // An empty result or "无数据" from messageHandle means no code is drawn and the popup
                // just closes.
                final String info = OkHttpUtils.getInstance().messageHandle(Create2CodeActivity.this, responseBody);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        PopuLoadingUtils.getInstance(Create2CodeActivity.this).dismissPopu();
                        if (!TextUtils.isEmpty(info) && !info.equals("无数据")) {
                            try {
                                // Expects an object with data.towCodeURL. A missing key throws
                                // JSONException, which is only printed, leaving the image empty.
                                JSONObject jsonObject = new JSONObject(info).getJSONObject("data");
                                create2Image(jsonObject.getString("towCodeURL"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                // This runs on the worker thread and may log before the posted runnable has run.
                Log.e("创建收款码成功", responseBody);
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_create_2code;
    }

    @Override
    public void initData() {

    }

    /**
     * Encodes code as a square QR matrix, converts it with AppUtils.bitMatrixToBitmap and shows
     * it. An encoding failure is printed and leaves the image unchanged.
     */
    private void create2Image(String code) {
        try {
            //生成二维码,可设置容错率,编码格式等信息
            Map<EncodeHintType, Object> hints = new HashMap<>();
            //指定纠错等级,纠错级别（L 7%、M 15%、Q 25%、H 30%）
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            //设置字符编码
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // getDimension returns pixels as a float, and the cast drops the fraction: if dp_180
            // resolves to 472.5 px, the matrix is 472 by 472.
            BitMatrix bitMatrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE,
                    (int) getResources().getDimension(R.dimen.dp_180), (int) getResources().getDimension(R.dimen.dp_180), hints);
            Bitmap bitmap = AppUtils.bitMatrixToBitmap(bitMatrix);
            img2code.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.bt_back)
    public void back() {
        // Takes the same path as the system back key.
        onBackPressed();
    }

    //用于展示支付结果的POPU
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPopu(SuccessShouKuan success){
        // Only events whose tyep is "显示收款成功提示" show the dialog, with the event's message and
        // orderId; other SuccessShouKuan events are ignored here.
        if (success.tyep.equals("显示收款成功提示")){
            MaterialDialogUtils.showHint(this,success.message,success.orderId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register in initViews; without it EventBus would keep delivering
        // events to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
