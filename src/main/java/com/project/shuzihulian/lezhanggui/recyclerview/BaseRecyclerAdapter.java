/*
 * Generic RecyclerView adapter that inflates one layout into a BaseViewHolder for every row and
 * leaves onBindViewHolder to subclasses. It holds the data list, reports its size and forwards row
 * taps to an optional OnClickItemListener.
 */
package com.project.shuzihulian.lezhanggui.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * One row layout per adapter; a row tap goes to the OnClickItemListener set at the time of the tap.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private Context context;
    private int layoutId;
    /**
     * The constructor keeps the caller's own list, while onRefresh replaces it with a copy; a null
     * list counts as zero rows.
     */
    private List<T> data;
    private OnClickItemListener onClickItemListener;

    public BaseRecyclerAdapter(Context context, int layoutId, List<T> data) {
        this.context = context;
        this.layoutId = layoutId;
        this.data = data;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemListener != null) {
                    // The position is read at tap time rather than when the holder is made,
                    // because holders are reused for other rows; it can be
                    // RecyclerView.NO_POSITION while a data change is still pending.
                    onClickItemListener.onClick(v, holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public List<T> getData() {
        return data;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Shows a copy of the list, so callers may keep changing their own list.
     */
    public void onRefresh(List<T> list) {
        // A null list throws NullPointerException here.
        this.data = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }
}
