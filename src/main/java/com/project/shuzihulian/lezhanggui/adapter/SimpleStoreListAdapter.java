/*
 * Lists stores by name only: each item_simple_store row shows the storeName of the RowsBean at its
 * position.
 */
package com.project.shuzihulian.lezhanggui.adapter;

import android.content.Context;

import com.project.shuzihulian.lezhanggui.R;
import com.project.shuzihulian.lezhanggui.bean.StoreListMessage;
import com.project.shuzihulian.lezhanggui.recyclerview.BaseRecyclerAdapter;
import com.project.shuzihulian.lezhanggui.recyclerview.BaseViewHolder;

import java.util.List;

public class SimpleStoreListAdapter extends BaseRecyclerAdapter<StoreListMessage.DataBean.RowsBean>{
    public SimpleStoreListAdapter(Context context, List data) {
        super(context, R.layout.item_simple_store, data);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.findText(R.id.tv_store_name).setText(getData().get(position).storeName);

    }
}
