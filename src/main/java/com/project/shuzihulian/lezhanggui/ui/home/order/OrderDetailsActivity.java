/*
 * Shows one order fetched from the server by id. init reads the order id, a print flag and the
 * screen title from the intent, and initViews shows the print button only when the flag is set.
 * initData posts the id; on a usable reply it parses the order on the main thread, keeps it for
 * printing and fills the text views from the first entry. Print starts BluetoothConnectService
 * with the whole order, and refund opens OrderRefundActivity for the same id.
 */
package com.project.shuzihulian.lezhanggui.ui.home.order;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.shuzihulian.lezhanggui.BaseActivity;
import com.project.shuzihulian.lezhanggui.R;
import com.project.shuzihulian.lezhanggui.bean.OrderDetailsBean;
import com.project.shuzihulian.lezhanggui.service.BluetoothConnectService;
import com.project.shuzihulian.lezhanggui.utils.DateUtils;
import com.project.shuzihulian.lezhanggui.utils.GsonUtils;
import com.project.shuzihulian.lezhanggui.utils.LogUtil;
import com.project.shuzihulian.lezhanggui.utils.MessageUtils;
import com.project.shuzihulian.lezhanggui.utils.OkHttpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 订单详情：显示一笔订单，可打印、退款
 */
public class OrderDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_discount_price)
    TextView tvDiscountPrice;
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;
    @BindView(R.id.tv_received_price)
    TextView tvReceivedPrice;
    @BindView(R.id.tv_refund_price)
    TextView tvRefundPrice;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_cashier_name)
    TextView tvCashierName;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.bt_print)
    Button btPrint;

    private String orderId;
    private boolean isCanPrint;
    /**
     * Used as the screen title, so the caller decides the heading of the detail page.
     */
    private String type;
    /**
     * Null until a reply arrives, so print does nothing before then.
     */
    private OrderDetailsBean orderDetailsBean;
    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_details;
    }

    @Override
    public void init() {
        orderId = getIntent().getStringExtra("orderId");
        isCanPrint = getIntent().getBooleanExtra("isCanPrint", false);
        type = getIntent().getStringExtra("type");
    }

    @Override
    public void initViews() {
        setTitle(type);
        setStatusBarColor(R.color.transparent);
        // isCanPrint defaults to false, so the button stays hidden unless the caller passes the
        // extra as true.
        btPrint.setVisibility(isCanPrint ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initData() {
        Map<String, String> map = new HashMap<>();
        // Without an id the request is sent with an empty map.
        if (!TextUtils.isEmpty(orderId)) {
            map.put("orderId", orderId);
        }
        OkHttpUtils.getInstance().postAsynHttp(this, "https://server.example/orderDetail", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request is only logged, and the views keep their layout text.
                LogUtil.e("获取订单详情失败", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String info = OkHttpUtils.getInstance().messageHandle(OrderDetailsActivity.this, response.body().string());
                // The check runs on the callback thread, and only usable replies are posted; empty
                // text or the 无数据 marker change nothing.
                if (!TextUtils.isEmpty(info) && !info.equals("无数据")) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            orderDetailsBean = GsonUtils.getInstance().fromJson(info, OrderDetailsBean.class);
                            // Only the first entry of data is shown.
                            showOrder(orderDetailsBean.data.get(0));
                        }
                    });
                }
            }
        });
    }

    private void showOrder(OrderDetailsBean.DataBean order) {
        tvOrderPrice.setText(order.orderMoney);
        tvDiscountPrice.setText(order.discount);
        tvPayPrice.setText(order.paidMoney);
        tvReceivedPrice.setText(order.receivedMoney);
        tvRefundPrice.setText(order.refundMoney);
        tvOrderId.setText(order.orderId);
        tvStoreName.setText(order.receivedStore);
        tvCashierName.setText(order.cashier);
        tvRemark.setText(order.orderRemark);
        // payTime is a numeric timestamp string that DateUtils.changeTime formats; when it is
        // empty, the time view is left unchanged.
        if (!TextUtils.isEmpty(order.payTime)) {
            tvOrderTime.setText(DateUtils.changeTime(Long.parseLong(order.payTime)));
        }
        // The pay type is decoded through two parallel lists: the index of the code in the id list
        // picks the name at the same index. For example, a code at index 2 shows name 2, and an
        // unknown code gives -1 and leaves the view as it is.
        int payType = MessageUtils.getPayTypeId().indexOf(order.payType);
        if (payType >= 0) {
            tvPayType.setText(MessageUtils.getPayTypeName().get(payType));
        }
        int status = MessageUtils.getOrderStatuId().indexOf(order.status);
        if (status > 0) {
            tvOrderStatus.setText(MessageUtils.getOrderStatu().get(status));
        }
    }

    @OnClick(R.id.bt_print)
    public void print() {
        if (orderDetailsBean != null) {
            /**启动service，打印***/
            Intent intent = new Intent(this, BluetoothConnectService.class);
            intent.putExtra("订单打印", "订单打印");
            // The full OrderDetailsBean, not just the shown first entry, goes to the service under
            // the message extra.
            intent.putExtra("message", orderDetailsBean);
            startService(intent);
        }
    }

    @OnClick(R.id.bt_refund)
    public void refund() {
        Intent intent = new Intent(this, OrderRefundActivity.class);
        // The refund screen receives only the order id and can be opened even before the details
        // have loaded.
        intent.putExtra("orderId", orderId);
        startActivity(intent);
    }
}
