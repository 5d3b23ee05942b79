/*
 * Supplies item_member_list rows for a list of strings; the bind step writes nothing, so each row
 * shows the layout exactly as inflated.
 */
package com.project.shuzihulian.lezhanggui.adapter;

import android.content.Context;

import com.project.shuzihulian.lezhanggui.R;
import com.project.shuzihulian.lezhanggui.recyclerview.BaseRecyclerAdapter;
import com.project.shuzihulian.lezhanggui.recyclerview.BaseViewHolder;

import java.util.List;

public class MemberListAdapter extends BaseRecyclerAdapter<String> {
    public MemberListAdapter(Context context, List<String> data) {
        super(context, R.layout.item_member_list, data);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

    }
}
