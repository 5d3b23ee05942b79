/*
 * Lists reconciliation totals by type as a card of rows. Each row shows the type, its transaction
 * count in brackets and the price formatted by NumberUtils.changeNumber.
 */
package com.project.shuzihulian.lezhanggui.adapter;

import android.content.Context;

import com.project.shuzihulian.lezhanggui.R;
import com.project.shuzihulian.lezhanggui.recyclerview.BaseRecyclerAdapter;
import com.project.shuzihulian.lezhanggui.recyclerview.BaseViewHolder;
import com.project.shuzihulian.lezhanggui.ui.home.bill.ReconciliationsActivtiy;
import com.project.shuzihulian.lezhanggui.utils.NumberUtils;

import java.util.List;

public class BillReconciliationsAdapter extends BaseRecyclerAdapter<ReconciliationsActivtiy.MessageBean> {
    public BillReconciliationsAdapter(Context context, List<ReconciliationsActivtiy.MessageBean> data) {
        super(context, R.layout.item_bill_reconciliations, data);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // With a single row only the top shape applies. Middle rows get the layout's plain white
        // back, so a recycled holder keeps no end shape.
        if (position == 0) {
            holder.itemView.setBackgroundResource(R.drawable.reconciliations_top_shape);
        } else if (position == getData().size() - 1) {
            holder.itemView.setBackgroundResource(R.drawable.reconciliations_bottom_shape);
        } else {
            holder.itemView.setBackgroundResource(R.color.white);
        }
        // The size field is the count shown in brackets after the type, followed by the counter 笔.
        holder.findText(R.id.tv_type).setText(getData().get(position).type + "(" + getData().get(position).size + "笔)");
        holder.findText(R.id.tv_price).setText("￥" + NumberUtils.changeNumber(getData().get(position).price));
    }
}
