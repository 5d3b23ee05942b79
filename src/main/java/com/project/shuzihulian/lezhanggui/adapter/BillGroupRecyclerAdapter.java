/*
 * Binds one day group of the bill list: a header with the date and the income, plus a nested
 * vertical list of that day's orders drawn by BillChidrenRecyclerAdapter. Tapping an order opens
 * OrderDetailsActivity with the order id, a print flag and a title chosen from the order's status.
 */
package com.project.shuzihulian.lezhanggui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.project.shuzihulian.lezhanggui.R;
import com.project.shuzihulian.lezhanggui.bean.BillBean;
import com.project.shuzihulian.lezhanggui.recyclerview.BaseRecyclerAdapter;
import com.project.shuzihulian.lezhanggui.recyclerview.BaseViewHolder;
import com.project.shuzihulian.lezhanggui.recyclerview.OnClickItemListener;
import com.project.shuzihulian.lezhanggui.ui.home.order.OrderDetailsActivity;

import java.util.List;

public class BillGroupRecyclerAdapter extends BaseRecyclerAdapter<BillBean.DataBean.ListBeanX> {
    public BillGroupRecyclerAdapter(Context context, List<BillBean.DataBean.ListBeanX> data) {
        super(context, R.layout.item_bill_group_layout, data);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        RecyclerView recycler_chidren = (RecyclerView) holder.find(R.id.recycler_chidren);
        // A new child adapter and layout manager are made on every bind, so a recycled holder
        // always shows the current group's orders.
        BillChidrenRecyclerAdapter billChidrenRecyclerAdapter = new BillChidrenRecyclerAdapter
                (getContext(), getData().get(position).list);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_chidren.setLayoutManager(manager);
        recycler_chidren.setAdapter(billChidrenRecyclerAdapter);
        // The listener keeps the group position from this bind. It looks up the order in that
        // group's list by the child position that the child adapter reports.
        billChidrenRecyclerAdapter.setOnClickItemListener(new OnClickItemListener() {
            @Override
            public void onClick(View view, int childPosition) {
                //订单详情
                Intent intent = new Intent(getContext(), OrderDetailsActivity.class);
                intent.putExtra("orderId", getData().get(position).list.get(childPosition).orderId);
                intent.putExtra("isCanPrint", true);
                // Only RefundOrder gets the refund title. Every other status opens as order
                // details, including partial refunds that the child row shows as successful.
                // status must not be null here.
                if (getData().get(position).list.get(childPosition).status.equals("RefundOrder")) {
                    intent.putExtra("type", "退款订单");
                } else {
                    intent.putExtra("type", "订单详情");
                }
                getContext().startActivity(intent);
            }
        });
        //时间
        holder.findText(R.id.tv_time).setText(getData().get(position).date);
        //合计
        holder.findText(R.id.tv_total_price).setText("收入： ￥ " + getData().get(position).income);
    }


}
