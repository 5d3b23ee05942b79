/*
 * Lets the user type a 20-character order number, looks the order up on the server and opens
 * OrderRefundActivity for the first order returned. The CODE_TYPE extra read in init selects the
 * input hint in initData. The request runs through OkHttpUtils. Each callback posts back to the
 * main thread through handler, which dismisses the loading popup and then shows a toast or starts
 * the next screen.
 */
package com.project.shuzihulian.lezhanggui.ui.home.member_recharge;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.shuzihulian.lezhanggui.BaseActivity;
import com.project.shuzihulian.lezhanggui.R;
import com.project.shuzihulian.lezhanggui.bean.OrderDetailsBean;
import com.project.shuzihulian.lezhanggui.ui.home.order.OrderRefundActivity;
import com.project.shuzihulian.lezhanggui.utils.GsonUtils;
import com.project.shuzihulian.lezhanggui.utils.OkHttpUtils;
import com.project.shuzihulian.lezhanggui.utils.PopuLoadingUtils;
import com.project.shuzihulian.lezhanggui.utils.ToastUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class MemberInputCodeActivity extends BaseActivity {
    @BindView(R.id.edit_member_code)
    EditText editMemberCode;
    private Context context;
    private String codePayType;
    /**
     * Bound to the main looper because OkHttp callbacks run on a background thread, while the
     * popup, toasts and startActivity below need the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    @Override
    public int getLayoutId() {
        return R.layout.activity_input_member_code;
    }

    @Override
    public void init() {
        // initData switches on this value to pick the hint.
        codePayType = getIntent().getStringExtra("CODE_TYPE");
    }

    @Override
    public void initViews() {
        ToastUtils.init(this);
        context = this;
        setTitle("手动输入");
        setStatusBarColor(R.color.transparent);
    }

    @Override
    public void initData() {
        // Any other value leaves the hint the layout defines.
        switch (codePayType){
            case "扫码收款":
                editMemberCode.setHint("请输入会员号");
                break;
            case "退款":
                editMemberCode.setHint("请输入订单号");
                break;
        }
    }

    @OnClick(R.id.bt_confirm)
    public void clickConfirm(){
        // Only input of exactly 20 characters passes, because the length check alone rejects empty
        // text; 19 or 21 characters show the error toast.
        if(TextUtils.isEmpty(editMemberCode.getText().toString()) || editMemberCode.getText().toString().length() <= 0 || !(editMemberCode.getText().toString().length() == 20)){
            ToastUtils.showToast("订单号有误");
        }else {
            // The popup stays up until one of the two callbacks dismisses it, so every callback
            // path below must call dismissPopu.
            PopuLoadingUtils.getInstance(context).showPopuLoading("正在加载中....",getView());
            Map<String,String> map = new HashMap<>();
            map.put("orderId",editMemberCode.getText().toString());
            OkHttpUtils.getInstance().postAsynHttp(context, "https://api.merchant.example/orderDetail", map, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            PopuLoadingUtils.getInstance(context).dismissPopu();
                            ToastUtils.showToast("订单查询失败，请稍候再试");
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read here on the callback thread, since string() does blocking
                    // I/O, and only the resulting text is handed to the main thread.
                    String responseText = response.body().string();
                    final String info = OkHttpUtils.getInstance().messageHandle(context,responseText);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            PopuLoadingUtils.getInstance(context).dismissPopu();
                            // An empty result or the literal "无数据" is treated as no order found.
                            if(TextUtils.isEmpty(info) || info.equals("无数据")){
                                ToastUtils.showToast("未查询到订单");
                            }else {
                                // Unlike the cashier screen, the processed info string is parsed
                                // here, not the raw response text.
                                OrderDetailsBean orderBean = GsonUtils.getInstance().fromJson(info,OrderDetailsBean.class);

                                // Only the first order in data is used; an empty list gives the
                                // same toast as no data.
                                if(orderBean.data.size() > 0){
                                    Intent intent = new Intent(context, OrderRefundActivity.class);
                                    // The next screen always gets "扫码充值" as its CODE_TYPE,
                                    // whatever codePayType this screen was opened with.
                                    intent.putExtra("CODE_TYPE","扫码充值");
                                    intent.putExtra("orderId",orderBean.data.get(0).orderId);
                                    startActivity(intent);
                                }else {
                                    ToastUtils.showToast("未查询到订单");
                                }

                            }
                        }
                    });
                }
            });
        }
    }
}
