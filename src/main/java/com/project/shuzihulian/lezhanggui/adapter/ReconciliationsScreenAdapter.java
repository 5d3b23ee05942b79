/*
 * Displays a list of option strings in which at most one row is highlighted. Each bind compares
 * selectePosition with the row position to choose its background and text colour.
 */
package com.project.shuzihulian.lezhanggui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.widget.TextView;

import com.project.shuzihulian.lezhanggui.R;
import com.project.shuzihulian.lezhanggui.recyclerview.BaseRecyclerAdapter;
import com.project.shuzihulian.lezhanggui.recyclerview.BaseViewHolder;

import java.util.List;

public class ReconciliationsScreenAdapter extends BaseRecyclerAdapter<String> {
    /**
     * -1 matches no row, so nothing is highlighted until setSelecte is called.
     */
    private int selectePosition = -1;

    public ReconciliationsScreenAdapter(Context context, List<String> data) {
        super(context, R.layout.item_reonciliations_screen, data);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.findText(R.id.tv_time).setText(getData().get(position));
        // For example, after setSelecte(2), row 2 gets meber_click_bg_shape with white text, and
        // every other row gets bill_time_shape with c333.
        holder.findText(R.id.tv_time).setBackgroundResource(selectePosition == position ? R.drawable.meber_click_bg_shape : R.drawable.bill_time_shape);
        holder.findText(R.id.tv_time).setTextColor(selectePosition == position ? getContext().getResources().getColor(R.color.white) :
                getContext().getResources().getColor(R.color.c333));
    }

    public void setSelecte(int selectePosition) {
        this.selectePosition = selectePosition;
        // Rebinds all rows so that the previously highlighted row also drops its styling.
        notifyDataSetChanged();
    }

    public int getSelecte() {
        return selectePosition;
    }
}
