/*
 * Shows a member's order records in a RecyclerView inside a SmartRefreshLayout. Tapping a row
 * opens OrderDetailsActivity with printing allowed. All wiring happens in initViews: the adapter,
 * the vertical layout manager, the refresh and load-more listeners, and the row click listener.
 */
package com.project.shuzihulian.lezhanggui.ui.home.meber;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.project.shuzihulian.lezhanggui.BaseActivity;
import com.project.shuzihulian.lezhanggui.R;
import com.project.shuzihulian.lezhanggui.adapter.BillGroupRecyclerAdapter;
import com.project.shuzihulian.lezhanggui.bean.BillBean;
import com.project.shuzihulian.lezhanggui.bean.BillGroupBean;
import com.project.shuzihulian.lezhanggui.recyclerview.OnClickItemListener;
import com.project.shuzihulian.lezhanggui.ui.home.order.OrderDetailsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class OrderRecordActivity extends BaseActivity {

    @BindView(R.id.recycler_group)
    RecyclerView recyclerGroup;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;

    @Override
    public void initViews() {
        setTitle("交易记录");
        setStatusBarColor(R.color.transparent);

        List<BillGroupBean> groupBeans = new ArrayList<>();
        BillGroupBean bean = new BillGroupBean();
        bean.time = "2018-05-21";
        bean.price = "5456465";
        groupBeans.add(bean);

        BillGroupBean bean2 = new BillGroupBean();
        bean2.time = "2017-04-20";
        bean2.price = "333333";
        groupBeans.add(bean2);

        BillGroupBean bean3 = new BillGroupBean();
        bean3.time = "2016-03-19";
        bean3.price = "34444";
        groupBeans.add(bean3);

        BillGroupBean bean4 = new BillGroupBean();
        bean4.time = "2015-02-18";
        bean4.price = "22222";
        groupBeans.add(bean4);

        // The adapter starts from this empty list of ListBeanX entries.
        ArrayList<BillBean.DataBean.ListBeanX> list = new ArrayList<>();
        BillGroupRecyclerAdapter adapter = new BillGroupRecyclerAdapter(this, list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerGroup.setLayoutManager(layoutManager);
        recyclerGroup.setAdapter(adapter);
        // A pull-to-refresh loads nothing; finishRefresh(2000) closes the refresh header after a
        // 2000 ms delay.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                smartRefreshLayout.finishRefresh(2000);
            }
        });
        // Load-more behaves the same way: the footer closes after 2000 ms without any fetch.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                smartRefreshLayout.finishLoadMore(2000);
            }
        });
        // The position is ignored, so every row opens OrderDetailsActivity with the same intent.
        adapter.setOnClickItemListener(new OnClickItemListener() {
            @Override
            public void onClick(View view, int position) {
                Intent intent = new Intent(OrderRecordActivity.this, OrderDetailsActivity.class);
                // The isCanPrint boolean is the only extra; no order identifier travels with it.
                intent.putExtra("isCanPrint", true);
                startActivity(intent);
            }
        });
    }

    @Override
    public void init() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_record;
    }

    @Override
    public void initData() {

    }
}
