/*
 * Lets a cashier refund part or all of one order. On start it fetches the order's details by the
 * orderId intent extra and fills the summary views. The refund button then checks the typed amount
 * against what remains refundable and opens a six-box password popup. Typing in the popup's field
 * mirrors each character into a box, and the sixth character sends an AES-encrypted refund request
 * built from the stored login info; on success it starts the Bluetooth print service with the
 * result, finishes three other screens and goes back. orderRefundBean, refundPrice and the popup
 * views are shared state: each is set by an earlier step and read by a later one.
 */
package com.project.shuzihulian.lezhanggui.ui.home.order;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.shuzihulian.lezhanggui.BaseActivity;
import com.project.shuzihulian.lezhanggui.R;
import com.project.shuzihulian.lezhanggui.bean.LoginBean;
import com.project.shuzihulian.lezhanggui.bean.OrderDetailsBean;
import com.project.shuzihulian.lezhanggui.bean.OrderRefundBean;
import com.project.shuzihulian.lezhanggui.service.BluetoothConnectService;
import com.project.shuzihulian.lezhanggui.ui.home.member_recharge.MemberInputCodeActivity;
import com.project.shuzihulian.lezhanggui.utils.AESUtils;
import com.project.shuzihulian.lezhanggui.utils.ActivityManager;
import com.project.shuzihulian.lezhanggui.utils.AppUtils;
import com.project.shuzihulian.lezhanggui.utils.DateUtils;
import com.project.shuzihulian.lezhanggui.utils.GsonUtils;
import com.project.shuzihulian.lezhanggui.utils.LogUtil;
import com.project.shuzihulian.lezhanggui.utils.MessageUtils;
import com.project.shuzihulian.lezhanggui.utils.OkHttpUtils;
import com.project.shuzihulian.lezhanggui.utils.PopuLoadingUtils;
import com.project.shuzihulian.lezhanggui.utils.SPUtils;
import com.project.shuzihulian.lezhanggui.utils.ToastUtils;
import com.project.shuzihulian.lezhanggui.zxing.activity.CaptureActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class OrderRefundActivity extends BaseActivity {
    @BindView(R.id.edit_input_price)
    EditText editInputPrice;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_get_price)
    TextView tvGetPrice;
    @BindView(R.id.tv_youhui_price)
    TextView tvYouhuiPrice;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_cashier_name)
    TextView tvCashierName;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.bt_input_psw)
    Button btInputPsw;
    private Context context;
    /**
     * Fetched order details. Null until the details response arrives, and reset to null when the
     * response lists no order; while null the refund button does nothing.
     */
    private OrderDetailsBean orderRefundBean;
    private LoginBean loginInfo;
    /**
     * Order id from the launching intent, sent with both the details and the refund requests.
     */
    private String orderId;
    /**
     * Input field of the password popup; its text is mirrored into tvPsw1 to tvPsw6, one character
     * per box, by setText.
     */
    private EditText editPsw;
    private TextView tvPsw1;
    private TextView tvPsw2;
    private TextView tvPsw3;
    private TextView tvPsw4;
    private TextView tvPsw5;
    private TextView tvPsw6;
    private PopupWindow popupWindow;
    /**
     * Amount text accepted by inputPsw, kept as typed until the sixth password character passes it
     * to refund.
     */
    private String refundPrice;
    /**
     * Posts work from the network callbacks onto the main thread, where the view updates run.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_refund;
    }

    @Override
    public void init() {
        // A missing extra leaves orderId null, and the details request then omits the orderId key.
        orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    public void initViews() {
        context = this;
        ToastUtils.init(OrderRefundActivity.this);
        setStatusBarColor(R.color.transparent);
        setTitle("退款");
    }

    @Override
    public void initData() {
        // Login info is stored as JSON; its sellerId and personInfoId are later sent with the
        // refund.
        loginInfo = GsonUtils.getInstance().fromJson(SPUtils.getString(SPUtils.LOGIN_INFO), LoginBean.class);
        getOrderMessage();
    }

    /**
     * Requests the order details and fills the summary views; every view change happens inside the
     * handler post.
     */
    private void getOrderMessage() {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(orderId)) {
            map.put("orderId", orderId);
        }
        OkHttpUtils.getInstance().postAsynHttp(OrderRefundActivity.this, "https://server.example/orderDetail", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e("获取退款订单失败", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                // The string returned by messageHandle is what gets parsed; when it is empty or
                // equals the no-data text, the views stay unchanged and only the raw result is
                // logged.
                final String info = OkHttpUtils.getInstance().messageHandle(OrderRefundActivity.this, result);
                if (!TextUtils.isEmpty(info) && !info.equals("无数据")) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            orderRefundBean = GsonUtils.getInstance().fromJson(info, OrderDetailsBean.class);
                            // Only the first element of data is used; an empty list means no such order.
                            if (orderRefundBean.data.isEmpty()) {
                                orderRefundBean = null;
                                ToastUtils.showToast("未查询到订单");
                                return;
                            }
                            tvTotalPrice.setText(orderRefundBean.data.get(0).orderMoney);
                            tvGetPrice.setText(orderRefundBean.data.get(0).receivedMoney);
                            tvYouhuiPrice.setText(orderRefundBean.data.get(0).discount);
                            tvStoreName.setText(orderRefundBean.data.get(0).receivedStore);
                            tvCashierName.setText(orderRefundBean.data.get(0).cashier);
                            if (!TextUtils.isEmpty(orderRefundBean.data.get(0).payTime)) {
                                // payTime is a numeric string handed to DateUtils.changeTime as a
                                // long; an empty value clears the view.
                                tvPayTime.setText(DateUtils.changeTime(Long.parseLong(orderRefundBean.data.get(0).payTime)));
                            } else {
                                tvPayTime.setText("");
                            }
                            // The pay type code is looked up by position in the id list and the
                            // name at the same index is shown; an unknown code gives -1 and leaves
                            // the view's text as it was.
                            int payType = MessageUtils.getPayTypeId().indexOf(orderRefundBean.data.get(0).payType);
                            if (payType >= 0) {
                                tvPayType.setText(MessageUtils.getPayTypeName().get(payType));
                            }
                        }
                    });
                }
                LogUtil.e("获取退款订单成功", result);
            }
        });
    }

    /**
     * Validates the typed amount before asking for the password: it must contain a digit, be above
     * zero and not exceed paidMoney minus refundMoney; with no details loaded a valid amount does
     * nothing.
     */
    @OnClick(R.id.bt_input_psw)
    public void inputPsw() {
        // Input without a digit (empty, or a lone point) shows the prompt.
        if (editInputPrice.getText().toString().matches(".*\\d.*") && Double.parseDouble(editInputPrice.getText().toString()) > 0) {
            if (orderRefundBean != null) {
                // Example: paidMoney 30.00 and refundMoney 12.50 give 17.5 refundable, so 17.50
                // opens the password popup and 17.51 shows the over-limit toast.
                Double refunadablePrice
                        = Math.round((Double.parseDouble(orderRefundBean.data.get(0).paidMoney) - Double.parseDouble(orderRefundBean.data.get(0).refundMoney)) * 100) / 100.0;
                // Equivalent to <=, so refunding exactly the remainder is allowed; the remainder is
                // rounded to the cent, as amounts are, so e.g. 46.00 - 5.98 compares as 40.02.
                if (Double.parseDouble(editInputPrice.getText().toString()) < refunadablePrice || Double.parseDouble(editInputPrice.getText().toString()) == refunadablePrice) {
                    // Stored exactly as typed, not reformatted, so an entry of 5 is sent as 5.
                    refundPrice = editInputPrice.getText().toString();
                    showDialog();
                } else {
                    ToastUtils.showToast("退款金额不能大于实收金额");
                }
            }
        } else {
            ToastUtils.showToast("请输入退款金额");
        }
    }

    /**
     * Each call inflates a new full-screen focusable popup, re-binds the six boxes and the field
     * to its views, replaces the stored popup reference and opens the soft keyboard.
     */
    private void showDialog() {
        View view = LayoutInflater.from(OrderRefundActivity.this).inflate(R.layout.dialog_input_member_psw, null);
        tvPsw1 = view.findViewById(R.id.tv_psw1);
        tvPsw2 = view.findViewById(R.id.tv_psw2);
        tvPsw3 = view.findViewById(R.id.tv_psw3);
        tvPsw4 = view.findViewById(R.id.tv_psw4);
        tvPsw5 = view.findViewById(R.id.tv_psw5);
        tvPsw6 = view.findViewById(R.id.tv_psw6);
        editPsw = view.findViewById(R.id.edit_psw);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.showAtLocation(getView(), Gravity.CENTER, 0, 0);
        AppUtils.showKeyView(OrderRefundActivity.this);

        editPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing path: isDeleteText is false, so reaching six characters submits the
                // refund.
                setText(editable.toString(), false);
            }
        });
        // The key listener handles deletion and passes isDeleteText true, so the boxes are redrawn
        // without submitting.
        editPsw.setOnKeyListener(onKeyListener);
    }

    /**
     * Each case writes only the box of the newest character and clears the boxes after it, so
     * earlier boxes must already hold what previous calls wrote; length 0 or above 6 matches no
     * case and changes nothing.
     */
    private void setText(String editable, boolean isDeleteText) {
        switch (editable.length()) {
            // isDeleteText matters here, so deleting down to one character blanks the first box as
            // well, and at six, where a delete sends no refund.
            case 1:
                tvPsw1.setText(isDeleteText ? "" : editable.substring(0, 1));
                tvPsw2.setText("");
                tvPsw3.setText("");
                tvPsw4.setText("");
                tvPsw5.setText("");
                tvPsw6.setText("");
                break;
            case 2:
                tvPsw2.setText(editable.substring(1, 2));
                tvPsw3.setText("");
                tvPsw4.setText("");
                tvPsw5.setText("");
                tvPsw6.setText("");
                break;
            case 3:
                tvPsw3.setText(editable.substring(2, 3));
                tvPsw4.setText("");
                tvPsw5.setText("");
                tvPsw6.setText("");
                break;
            case 4:
                tvPsw4.setText(editable.substring(3, 4));
                tvPsw5.setText("");
                tvPsw6.setText("");
                break;
            case 5:
                tvPsw5.setText(editable.substring(4, 5));
                tvPsw6.setText("");
                break;
            case 6:
                tvPsw6.setText(editable.substring(5, 6));
                // The refund fires automatically once six characters are entered, with no confirm
                // step; not again when the sixth is being deleted.
                if (!isDeleteText)
                    refund(refundPrice, editPsw.getText().toString());
                break;
        }
    }

    /**
     * The five fields are serialized to JSON, AES-encrypted and posted as the single sign
     * parameter; the loading popup shown first stays up until one of the callbacks dismisses it on
     * the main thread.
     */
    private void refund(String price, String pswStr) {
        PopuLoadingUtils.getInstance(context).showPopuLoading("退款中...", getView());
        Map<String, String> map = new HashMap<>();
        map.put("sellerId", loginInfo.data.sellerId);
        map.put("txnAmt", price);
        map.put("orderId", orderId);
        map.put("refundPassword", pswStr);
        map.put("personInfoId", loginInfo.data.personInfoId);
        String jsonStr = GsonUtils.getInstance().toJson(map);
        jsonStr = AESUtils.encrypt(jsonStr);
        Map<String, String> param = new HashMap<>();
        param.put("sign", jsonStr);
        OkHttpUtils.getInstance().postAsynHttp(OrderRefundActivity.this, "https://server.example/togetherRefund", param, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        PopuLoadingUtils.getInstance(context).dismissPopu();
                        ToastUtils.showToast("退款失败，请稍候再试");
                        // A network failure also closes the password popup, so a retry starts
                        // again from the amount button with a fresh popup.
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                    }
                });
                android.util.Log.e("退款失败", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String refundResult = response.body().string();
                final String info = OkHttpUtils.getInstance().messageHandle(context, refundResult);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                        PopuLoadingUtils.getInstance(context).dismissPopu();
                        // Success is judged only by messageHandle returning a non-empty string,
                        // otherwise only the popup and loader are closed here; the whole raw body,
                        // not info, is parsed into OrderRefundBean for printing.
                        if (!TextUtils.isEmpty(info)) {
                            OrderRefundBean refundMessageBean = GsonUtils.getInstance().fromJson(refundResult, OrderRefundBean.class);
                            /**启动service，打印***/
                            Intent intent = new Intent(context, BluetoothConnectService.class);
                            intent.putExtra("退款打印", "退款打印");
                            intent.putExtra("message", refundMessageBean);
                            startService(intent);
                            ToastUtils.showToast("退款成功");
                            // Finishes any open instances of these three screens through
                            // ActivityManager, then leaves this one.
                            ActivityManager.getInstance().finshActivities(CaptureActivity.class);
                            ActivityManager.getInstance().finshActivities(OrderDetailsActivity.class);
                            ActivityManager.getInstance().finshActivities(MemberInputCodeActivity.class);
                            onBackPressed();
                        }
                    }
                });
                android.util.Log.e("退款成功", refundResult);
            }
        });
    }

    /**
     * Acts only on key-down of delete, reading the field's text as it is at that moment, and
     * returns false so the field still handles the key itself.
     */
    View.OnKeyListener onKeyListener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                setText(editPsw.getText().toString(), true);
            }
            return false;
        }
    };
}
