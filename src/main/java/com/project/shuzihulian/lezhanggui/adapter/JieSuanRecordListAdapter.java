/*
 * Binds each settlement record to an item_jiesuan_record row: the title shows the record's date,
 * and the record's detail supplies pay time, amount and status. Pay time is parsed as a long and
 * formatted by DateUtils, and any failure leaves the field empty. Tapping lin_item hands that
 * row's record to the listener stored by setOnItemClickLisenter, so that listener must be set
 * before the first tap.
 */
package com.project.shuzihulian.lezhanggui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.project.shuzihulian.lezhanggui.R;
import com.project.shuzihulian.lezhanggui.bean.JieSuanBean;
import com.project.shuzihulian.lezhanggui.recyclerview.BaseRecyclerAdapter;
import com.project.shuzihulian.lezhanggui.recyclerview.BaseViewHolder;
import com.project.shuzihulian.lezhanggui.utils.DateUtils;

import java.util.List;

public class JieSuanRecordListAdapter extends BaseRecyclerAdapter<JieSuanBean.DataBean.ListBean> {
    OnItemClickLisenter onItemClickLisenter;

    public JieSuanRecordListAdapter(Context context, List<JieSuanBean.DataBean.ListBean> data) {
        super(context, R.layout.item_jiesuan_record, data);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        holder.findText(R.id.tv_title_time).setText(getData().get(position).date);
        try {
            if (!TextUtils.isEmpty(getData().get(position).detail.paytime)){
                // Long.parseLong throws on text that is not a plain integer, such as "12:30", and
                // the catch below then blanks the field.
                holder.findText(R.id.tv_time).setText(DateUtils.changeTime2(Long.parseLong(getData().get(position).detail.paytime)));
            }else {
                // Rows are recycled, so the field is cleared explicitly; otherwise the previous
                // record's time would stay visible.
                holder.findText(R.id.tv_time).setText("");
            }

        } catch (Exception e) {
            holder.findText(R.id.tv_time).setText("");
        }
        holder.findText(R.id.tv_jiesuan_peice).setText(getData().get(position).detail.settlementAmount);
        holder.findText(R.id.tv_type).setText(getData().get(position).detail.settlementStatus);
        holder.find(R.id.lin_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickLisenter.onItemClick(getData().get(position));
            }
        });
    }

    public void setOnItemClickLisenter(OnItemClickLisenter onItemClickLisenter){
        this.onItemClickLisenter=onItemClickLisenter;
    }
    public interface  OnItemClickLisenter{
        void onItemClick(JieSuanBean.DataBean.ListBean listBean);
    }
}
