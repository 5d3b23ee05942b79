/*
 * Renders rows from MyMessageBean items, with the icon taken from imgIcon and the label taken from
 * name.
 */
package com.project.shuzihulian.lezhanggui.adapter;

import android.content.Context;

import com.project.shuzihulian.lezhanggui.R;
import com.project.shuzihulian.lezhanggui.bean.MyMessageBean;
import com.project.shuzihulian.lezhanggui.recyclerview.BaseRecyclerAdapter;
import com.project.shuzihulian.lezhanggui.recyclerview.BaseViewHolder;

import java.util.List;

public class MyRecyclerAdapter extends BaseRecyclerAdapter<MyMessageBean> {
    public MyRecyclerAdapter(Context context, List<MyMessageBean> data) {
        super(context, R.layout.item_my_list, data);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // imgIcon goes straight to setImageResource, so it must hold a valid drawable resource id
        // for every item.
        holder.findImage(R.id.img_itme_src).setImageResource(getData().get(position).imgIcon);
        holder.findText(R.id.tv_item_my_name).setText(getData().get(position).name);
    }
}
