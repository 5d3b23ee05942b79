/*
 * Binds group rows showing the group name, the member count, and the leader's name and phone. The
 * tag area is hidden on every row. The edit and delete buttons each pass the bound row's bean to
 * one listener.
 */
package com.project.shuzihulian.lezhanggui.adapter;

import android.content.Context;
import android.view.View;

import com.project.shuzihulian.lezhanggui.R;
import com.project.shuzihulian.lezhanggui.bean.GroupListBean;
import com.project.shuzihulian.lezhanggui.recyclerview.BaseRecyclerAdapter;
import com.project.shuzihulian.lezhanggui.recyclerview.BaseViewHolder;

import java.util.List;

/**
 * Group rows with edit and delete actions that pass the row's bean to the listener.
 */
public class GroupListAdapter extends BaseRecyclerAdapter<GroupListBean.DataBean.RowsBean> {
    public interface OnItemButtomClickListener {
        void onItemEditClick(GroupListBean.DataBean.RowsBean bean);

        void onItemDeleteClick(GroupListBean.DataBean.RowsBean bean);
    }

    /**
     * Both button handlers call this with no null check, so it must be set before either button is
     * tapped.
     */
    private OnItemButtomClickListener onItemButtomClick;

    public void setOnItemButtomClickListener(OnItemButtomClickListener onItemButtomClick) {
        this.onItemButtomClick = onItemButtomClick;
    }

    public GroupListAdapter(Context context, List<GroupListBean.DataBean.RowsBean> data) {
        super(context, R.layout.item_group_menage_list, data);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The handlers call getData().get(position) when tapped, not when bound, so they pass
        // whatever element is at that index at tap time.
        holder.findText(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemButtomClick.onItemEditClick(getData().get(position));
            }
        });
        holder.findText(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemButtomClick.onItemDeleteClick(getData().get(position));
            }
        });
        holder.findText(R.id.tv_store_name).setText(getData().get(position).groupName);
        // personCount is shown in brackets followed by 人, for example (5人).
        holder.findText(R.id.tv_group_size).setText("(" + getData().get(position).personCount + "人)");
        // The leader's name and phone are joined by a single space after the 组长： label.
        holder.findText(R.id.tv_store_address).setText("组长：" + getData().get(position).groupLeader + " " + getData().get(position).groupLeaderPhone);
        //隐藏标签
        holder.find(R.id.rela_tag).setVisibility(View.GONE);
    }
}
