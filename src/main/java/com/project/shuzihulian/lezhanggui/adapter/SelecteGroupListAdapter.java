/*
 * Shows a fixed count of 15 rows. The row at otherPosition (0) uses the item_group_store layout
 * and every other row uses item_group_list; binding fills in no data. Clicks are wired when a
 * holder is created: the holder captures whichever listener is current at that moment and reports
 * the clicked view with its adapter position.
 */
package com.project.shuzihulian.lezhanggui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.project.shuzihulian.lezhanggui.R;
import com.project.shuzihulian.lezhanggui.recyclerview.OnClickItemListener;

public class SelecteGroupListAdapter extends RecyclerView.Adapter<SelecteGroupListAdapter.GroupListViewHolder> {
    private Context context;
    private OnClickItemListener onClickItemListener;

    public SelecteGroupListAdapter(Context context) {
        this.context = context;


    }

    /**
     * Index of the only row given view type 0; every other position gets view type 1.
     */
    private int otherPosition = 0;

    @Override
    public int getItemViewType(int position) {
        if (position == otherPosition) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public GroupListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.item_group_store, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_group_list, parent, false);
        }
        // The listener is passed in at creation, so setOnClickItemListener must run before rows
        // are first laid out, or holders that already exist keep the earlier value.
        GroupListViewHolder holder = new GroupListViewHolder(view, onClickItemListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(GroupListViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 15;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    class GroupListViewHolder extends RecyclerView.ViewHolder {
        public GroupListViewHolder(final View itemView, final OnClickItemListener onClickItemListener) {
            super(itemView);
            if (itemView != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition gives the row's current position rather than its
                        // position at creation, and returns RecyclerView.NO_POSITION (-1) while
                        // the holder has no position.
                        onClickItemListener.onClick(itemView, getAdapterPosition());
                    }
                });
            }
        }
    }
}
