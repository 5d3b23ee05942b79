/*
 * Shows a paged list of settlement records for the logged-in seller between a start and an end
 * date, with the money total for that range. initViews sets the default range, from the first of
 * the current month to today, and reads the stored login info. initData attaches the adapter and
 * the refresh and load-more listeners, and the first window focus triggers the first fetch.
 * getJieSuanRecord posts the range, seller id and page. Back on the main thread it replaces or
 * extends allListMessage. Ranges chosen elsewhere arrive as TimBean events through EventBus, which
 * restart paging at page 1.
 */
package com.project.shuzihulian.lezhanggui.ui.home.my.jiesuan;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.shuzihulian.lezhanggui.BaseActivity;
import com.project.shuzihulian.lezhanggui.R;
import com.project.shuzihulian.lezhanggui.adapter.JieSuanRecordListAdapter;
import com.project.shuzihulian.lezhanggui.bean.JieSuanBean;
import com.project.shuzihulian.lezhanggui.bean.LoginBean;
import com.project.shuzihulian.lezhanggui.bean.TimBean;
import com.project.shuzihulian.lezhanggui.ui.home.bill.BillSearchActivity;
import com.project.shuzihulian.lezhanggui.utils.DateUtils;
import com.project.shuzihulian.lezhanggui.utils.GsonUtils;
import com.project.shuzihulian.lezhanggui.utils.LogUtil;
import com.project.shuzihulian.lezhanggui.utils.OkHttpUtils;
import com.project.shuzihulian.lezhanggui.utils.PopuLoadingUtils;
import com.project.shuzihulian.lezhanggui.utils.SPUtils;
import com.project.shuzihulian.lezhanggui.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JieSuanRecordActivity extends BaseActivity {

    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_month_money)
    TextView tvMonthMoney;
    @BindView(R.id.recycler_jiesuan_list)
    RecyclerView recyclerJiesuanList;
    @BindView(R.id.samrt_refresh)
    SmartRefreshLayout samrtRefresh;
    @BindView(R.id.lin_no_message2)
    LinearLayout lin_no_message2;
    @BindView(R.id.ling)
    LinearLayout ling;
    @BindView(R.id.tv_text)
    TextView tv_text;

    /**
     * Set by getScreenTime. It picks the label over the amount (a range total versus this month's
     * amount) on the next successful response.
     */
    private boolean isSelectTime = false;//是否选择时间
    private LoginBean loginBean;
    /**
     * 1-based page sent to the server. Load-more increments it before the request, and the
     * callbacks decrement it when that request fails or returns no data.
     */
    private int page = 1;
    private JieSuanRecordListAdapter adapter;
    /**
     * Rows handed to the adapter. A refresh replaces the whole list with the server's list, and
     * load-more appends to it.
     */
    private List<JieSuanBean.DataBean.ListBean> allListMessage = new ArrayList<>();
    /**
     * The start and end dates sent with each request. startTime is built as year-MM-01, and
     * endTime comes from DateUtils.getNoHourDay.
     */
    private String startTime;
    private String endTime;
    /**
     * OkHttp callbacks run off the main thread, so all view updates in them are posted through
     * this main-looper handler.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Makes onWindowFocusChanged fetch only on the first focus gain, so returning to this screen
     * does not refetch.
     */
    private boolean isFirst = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_jiesuan_recored;
    }

    @Override
    public void init() {

    }

    @Override
    public void initViews() {
        // Registered here and unregistered in onDestroy. While registered, getScreenTime receives
        // TimBean events.
        EventBus.getDefault().register(this);
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1. Single digits are padded, so month 3 becomes
        // "03" and the start date ends in "-03-01".
        String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        if (month.length() == 1) {
            month = "0" + month;
        }
        startTime = calendar.get(Calendar.YEAR) + "-" + month + "-01";
        endTime = DateUtils.getNoHourDay();
        ToastUtils.init(this);
        // The seller id for every request comes from this bean, which is parsed from the login
        // JSON kept in SPUtils.
        String loginBeanStr = SPUtils.getString(SPUtils.LOGIN_INFO);
        loginBean = GsonUtils.getInstance().fromJson(loginBeanStr, LoginBean.class);

        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("搜索");
        setTitle("结算记录");
        setStatusBarColor(R.color.transparent);
    }

    @Override
    public void initData() {
        ArrayList<JieSuanBean.DataBean.ListBean> list = new ArrayList<>();
        adapter = new JieSuanRecordListAdapter(JieSuanRecordActivity.this, list);
        LinearLayoutManager manager = new LinearLayoutManager(JieSuanRecordActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerJiesuanList.setLayoutManager(manager);
        recyclerJiesuanList.setAdapter(adapter);
        adapter.setOnItemClickLisenter(new JieSuanRecordListAdapter.OnItemClickLisenter() {
            @Override
            public void onItemClick(JieSuanBean.DataBean.ListBean listBean) {
                Intent intent = new Intent(JieSuanRecordActivity.this, JieSuanRecordDetailsActivity.class);
                intent.putExtra("settleRecordId", listBean.detail.settleRecordId);
                intent.putExtra("totalPrice", listBean.detail.settlementAmount);
                startActivity(intent);
            }
        });
        // Pull-to-refresh restarts at page 1 and replaces the whole list.
        samrtRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getJieSuanRecord(false);
            }
        });
        // The page is advanced before the request. On failure or no data, the callbacks step it
        // back so a retry asks for the same page.
        samrtRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                getJieSuanRecord(true);
            }
        });

    }

    /**
     * The first fetch waits for the window to gain focus instead of running in initData. isFirst
     * stops later focus changes from fetching again.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (isFirst) {
            isFirst = false;
            getJieSuanRecord(false);
        }
    }

    /**
     * 获取结算记录
     */
    private void getJieSuanRecord(final boolean isLoadMore) {
        // The loading popup is shown for every request and dismissed in both callbacks.
        PopuLoadingUtils.getInstance(JieSuanRecordActivity.this).showPopuLoading("正在加载中...", getView());
        Map<String, String> map = new HashMap<>();
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("sellerId", loginBean.data.sellerId);
        map.put("page", page + "");
        // Page size 20. onResponse uses the same 20 to decide whether more pages exist.
        map.put("size", "20");
        OkHttpUtils.getInstance().postAsynHttp(JieSuanRecordActivity.this,
                "https://settle-api.example/record",
                map, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToast("结算记录获取失败,请稍候再试");
                                PopuLoadingUtils.getInstance(JieSuanRecordActivity.this).dismissPopu();
                                if (isLoadMore) {
                                    page--;
                                    samrtRefresh.finishLoadMore();
                                } else {
                                    samrtRefresh.finishRefresh();
                                }

                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read on the background thread. messageHandle's result then
                        // decides between the data branch and the no-data branch.
                        final String result = response.body().string();
                        LogUtil.e("结算记录获取成功", result);
                        final String info = OkHttpUtils.getInstance().messageHandle(JieSuanRecordActivity.this, result);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                PopuLoadingUtils.getInstance(JieSuanRecordActivity.this).dismissPopu();
                                // Both finish calls are made because only one of refresh or
                                // load-more was in progress.
                                samrtRefresh.finishRefresh();
                                samrtRefresh.finishLoadMore();

                                if (!TextUtils.isEmpty(info) && !info.equals("无数据")) {
                                    tv_text.setText(isSelectTime ? "总金额" : "本月金额");
                                    JieSuanBean jieSuanBean = GsonUtils.getInstance().fromJson(result, JieSuanBean.class);
                                    tvMonthMoney.setText(jieSuanBean.data.monthSettleMoney + "");
                                    // Load-more is turned off once page*20 reaches count. With
                                    // count 45, page 2 covers 40 < 45 so load-more stays on, and
                                    // page 3 covers 60 > 45 so it turns off. With count 40, page 2
                                    // covers exactly 40 and turns it off.
                                    if (jieSuanBean.data.count < (page * 20) || jieSuanBean.data.count == (20 * page)) {
                                        samrtRefresh.setEnableLoadMore(false);
                                    } else {
                                        samrtRefresh.setEnableLoadMore(true);
                                    }
                                    if (isLoadMore) {
                                        allListMessage.addAll(jieSuanBean.data.list);
                                    } else {
                                        // After a refresh, the server's list object itself becomes
                                        // allListMessage, so later load-more pages are appended to
                                        // that list.
                                        allListMessage = jieSuanBean.data.list;
                                    }
                                    adapter.onRefresh(allListMessage);

                                    // With data, the list and the amount row are shown and the
                                    // empty view is hidden.
                                    samrtRefresh.setVisibility(View.VISIBLE);
                                    ling.setVisibility(View.VISIBLE);
                                    lin_no_message2.setVisibility(View.GONE);
                                } else {
                                    // Getting no data while loading more leaves the current list
                                    // on screen and steps page back, as onFailure does. Only a
                                    // first page with no data shows the empty view.
                                    if (!isLoadMore) {
                                        lin_no_message2.setVisibility(View.VISIBLE);
                                        samrtRefresh.setVisibility(View.GONE);
                                        ling.setVisibility(View.GONE);
                                    } else {
                                        page--;
                                    }
                                }
                            }
                        });

                    }
                });
    }

    /**
     * 获取选中时间后的结算记录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getScreenTime(TimBean bean) {

        // A reset goes back to the current-month range. Either way the request is reissued from
        // page 1.
        if (bean.isReset) {
            // A reset rebuilds the same current-month range that initViews builds, and the label
            // returns to this month's amount.
            isSelectTime = false;
            Calendar calendar = Calendar.getInstance();
            String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
            if (month.length() == 1) {
                month = "0" + month;
            }
            startTime = calendar.get(Calendar.YEAR) + "-" + month + "-01";
            endTime = DateUtils.getNoHourDay();
        } else {
            // A custom range takes the event's dates as they are. The label switches to the range
            // total on the next successful response.
            isSelectTime = true;
            startTime = bean.startTime;
            endTime = bean.endTime;
        }
        // Any range change restarts at page 1, so the list is replaced rather than appended.
        page = 1;
        getJieSuanRecord(false);
    }


    @OnClick(R.id.tv_right)
    public void search() {
        Intent intent = new Intent(JieSuanRecordActivity.this, BillSearchActivity.class).putExtra("ZhangDanType", 3);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the destroyed activity from receiving TimBean events.
        EventBus.getDefault().unregister(this);
    }
}
