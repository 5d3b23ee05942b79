/*
 * Lists stores by name and address for choosing a shop, one item_shoose_shop row each.
 */
package com.project.shuzihulian.lezhanggui.adapter;

import android.content.Context;

import com.project.shuzihulian.lezhanggui.R;
import com.project.shuzihulian.lezhanggui.bean.StoreListMessage;
import com.project.shuzihulian.lezhanggui.recyclerview.BaseRecyclerAdapter;
import com.project.shuzihulian.lezhanggui.recyclerview.BaseViewHolder;

import java.util.List;

public class ChooseShopAdapter extends BaseRecyclerAdapter<StoreListMessage.DataBean.RowsBean> {
    /**
     * The List parameter is raw. Elements are read as StoreListMessage.DataBean.RowsBean when
     * bound, so an element of any other type throws ClassCastException at that point.
     */
    public ChooseShopAdapter(Context context, List data) {
        super(context, R.layout.item_shoose_shop, data);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.findText(R.id.tv_shop_name).setText(getData().get(position).storeName);
        holder.findText(R.id.tv_shop_address).setText(getData().get(position).storeAddress);
    }
}
