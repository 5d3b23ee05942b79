/*
 * Lists cashiers by name for selection, one item_cashier row each.
 */
package com.project.shuzihulian.lezhanggui.adapter;

import android.content.Context;

import com.project.shuzihulian.lezhanggui.R;
import com.project.shuzihulian.lezhanggui.bean.CashierBean;
import com.project.shuzihulian.lezhanggui.recyclerview.BaseRecyclerAdapter;
import com.project.shuzihulian.lezhanggui.recyclerview.BaseViewHolder;

import java.util.List;

public class ChooseCashierAdapter extends BaseRecyclerAdapter<CashierBean.DataBean.ListBean> {
    /**
     * The list is raw-typed, but binding reads each element as CashierBean.DataBean.ListBean, so
     * the list must hold only that type.
     */
    public ChooseCashierAdapter(Context context, List data) {
        super(context, R.layout.item_cashier, data);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.findText(R.id.tv_cashier_name).setText(getData().get(position).name);
    }
}
