package com.project.shuzihulian.lezhanggui.adapter;

import android.content.Context;
import android.view.View;

import com.project.shuzihulian.lezhanggui.R;
import com.project.shuzihulian.lezhanggui.bean.GroupListBean;
import com.project.shuzihulian.lezhanggui.recyclerview.BaseRecyclerAdapter;
import com.project.shuzihulian.lezhanggui.recyclerview.BaseViewHolder;

import java.util.List;

/**
 * The edit and delete callbacks carry no position, so the receiver cannot tell which row was
 * tapped.
 */
public class GroupListAdapter extends BaseRecyclerAdapter<GroupListBean.DataBean.RowsBean> {
    public interface OnItemButtomClickListener {
        void onItemEditClick();

        void onItemDeleteClick();
    }

    private OnItemButtomClickListener onItemButtomClick;

    public void setOnItemButtomClickListener(OnItemButtomClickListener onItemButtomClick) {
        this.onItemButtomClick = onItemButtomClick;
    }

    public GroupListAdapter(Context context, List<GroupListBean.DataBean.RowsBean> data) {
        super(context, R.layout.item_group_menage_list, data);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The setter must be called before a tap, or the click throws on a null listener.
        holder.findText(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemButtomClick.onItemEditClick();
            }
        });
        holder.findText(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemButtomClick.onItemDeleteClick();
            }
        });
        //隐藏标签
        holder.find(R.id.rela_tag).setVisibility(View.GONE);
    }
}
