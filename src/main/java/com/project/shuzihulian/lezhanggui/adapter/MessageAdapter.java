/*
 * Shows each string as an image by passing it to AppUtils.loadRadiusImage together with the
 * adapter's context, the row's img_message view and a radius argument of 10.
 */
package com.project.shuzihulian.lezhanggui.adapter;

import android.content.Context;

import com.project.shuzihulian.lezhanggui.R;
import com.project.shuzihulian.lezhanggui.recyclerview.BaseRecyclerAdapter;
import com.project.shuzihulian.lezhanggui.recyclerview.BaseViewHolder;
import com.project.shuzihulian.lezhanggui.utils.AppUtils;

import java.util.List;

public class MessageAdapter extends BaseRecyclerAdapter<String> {
    public MessageAdapter(Context context, List<String> data) {
        super(context, R.layout.item_message_adapter, data);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        AppUtils.loadRadiusImage(getContext(),getData().get(position),holder.findImage(R.id.img_message),10);
    }
}
