/*
 * Binds staff records to item_group_menage_list rows, filling in the name, the phone wrapped in
 * parentheses, the store name and the role; for example, phone 123 appears as "(123)". Each bind
 * attaches edit and delete handlers that forward the row's record to the listener set through
 * setOnItemButtomClickListener, which must be set before any button is tapped.
 */
package com.project.shuzihulian.lezhanggui.adapter;

import android.content.Context;
import android.view.View;

import com.project.shuzihulian.lezhanggui.R;
import com.project.shuzihulian.lezhanggui.bean.StaffBean;
import com.project.shuzihulian.lezhanggui.recyclerview.BaseRecyclerAdapter;
import com.project.shuzihulian.lezhanggui.recyclerview.BaseViewHolder;

import java.util.List;

public class StaffAdapter extends BaseRecyclerAdapter<StaffBean.DataBean.ListBean> {
    private OnItemButtomClickListener onItemButtomClick;
    public StaffAdapter(Context context,  List<StaffBean.DataBean.ListBean> data) {
        super(context, R.layout.item_group_menage_list, data);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
       // Handlers are replaced on every bind, so a recycled row reports the record it shows now
       // rather than the one it showed before.
       holder.findText(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               onItemButtomClick.onItemEditClick(getData().get(position));
           }
       });
       holder.findText(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               onItemButtomClick.onItemDeleteClick(getData().get(position));
           }
       });
       holder.findText(R.id.tv_store_name).setText(getData().get(position).name);
       holder.findText(R.id.tv_group_size).setText("("+getData().get(position).phone+")");
       holder.findText(R.id.tv_store_address).setText(getData().get(position).storeName);
       holder.findText(R.id.tv_tag).setText(getData().get(position).role);
    }
    public void setOnItemButtomClickListener(OnItemButtomClickListener onItemButtomClick){
        this.onItemButtomClick=onItemButtomClick;
    }
    /**
     * Edit and delete get separate callbacks, and each receives the bean of the tapped row.
     */
    public interface OnItemButtomClickListener{
        void onItemEditClick(StaffBean.DataBean.ListBean bean);
        void onItemDeleteClick(StaffBean.DataBean.ListBean bean);
    }
}
