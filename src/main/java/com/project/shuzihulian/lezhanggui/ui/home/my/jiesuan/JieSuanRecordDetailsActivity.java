/*
 * Shows the detail lines of one settlement record. init reads the record id and the ready-made
 * total text from the intent. initData attaches an empty list and posts the record id with the
 * logged-in seller's id. The reply body goes through messageHandle on the callback thread and is
 * then parsed and shown on the main thread. A failed request only shows a toast.
 */
package com.project.shuzihulian.lezhanggui.ui.home.my.jiesuan;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.project.shuzihulian.lezhanggui.BaseActivity;
import com.project.shuzihulian.lezhanggui.R;
import com.project.shuzihulian.lezhanggui.adapter.JieSuanRecordDetailsListAdapter;
import com.project.shuzihulian.lezhanggui.bean.JieSuanDetailsBean;
import com.project.shuzihulian.lezhanggui.bean.LoginBean;
import com.project.shuzihulian.lezhanggui.utils.GsonUtils;
import com.project.shuzihulian.lezhanggui.utils.OkHttpUtils;
import com.project.shuzihulian.lezhanggui.utils.SPUtils;
import com.project.shuzihulian.lezhanggui.utils.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 结算详情：一条结算记录的明细
 */
public class JieSuanRecordDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Set in init, which BaseActivity calls before initData, so the request carries the id from
     * the intent, or null when the extra is absent.
     */
    private String settleRecordId;
    private JieSuanRecordDetailsListAdapter adapter;
    /**
     * Work from the network callbacks is posted through this handler to the main thread, where the
     * views and the adapter are updated.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public int getLayoutId() {
        return R.layout.activity_jiesuan_record_details;
    }

    @Override
    public void init() {
        settleRecordId = getIntent().getStringExtra("settleRecordId");
        tvTotalPrice.setText(getIntent().getStringExtra("totalPrice"));
    }

    @Override
    public void initViews() {
        ToastUtils.init(this);
        setTitle("结算详情");
        setStatusBarColor(R.color.transparent);
    }

    @Override
    public void initData() {
        // The adapter starts empty so the list is attached before the reply arrives; onRefresh
        // later swaps in a copy of the reply data.
        adapter = new JieSuanRecordDetailsListAdapter(this, new ArrayList<JieSuanDetailsBean.DataBean>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Login info is stored as JSON under SPUtils.LOGIN_INFO, and its data.sellerId identifies
        // the seller in the request.
        LoginBean loginBean = GsonUtils.getInstance().fromJson(SPUtils.getString(SPUtils.LOGIN_INFO), LoginBean.class);
        Map<String, String> map = new HashMap<>();
        map.put("settleRecordId", settleRecordId);
        map.put("sellerId", loginBean.data.sellerId);
        OkHttpUtils.getInstance().postAsynHttp(this, "https://settle-api.example/recordDetail", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast("结算详情获取失败,请稍候再试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String info = OkHttpUtils.getInstance().messageHandle(JieSuanRecordDetailsActivity.this, response.body().string());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // When messageHandle returns empty text or the marker 无数据, the list keeps
                        // its current rows.
                        if (!TextUtils.isEmpty(info) && !info.equals("无数据")) {
                            adapter.onRefresh(GsonUtils.getInstance().fromJson(info, JieSuanDetailsBean.class).data);
                        }
                    }
                });
            }
        });
    }
}
