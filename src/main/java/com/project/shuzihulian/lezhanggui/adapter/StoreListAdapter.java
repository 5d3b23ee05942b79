/*
 * Store rows use the same edit and delete callbacks as staff rows, but both the layout and which
 * parts are visible depend on type, which is fixed at construction. For type 3, bind shows
 * rela_tag; for any other type it hides rela_tag. Type 1 also hides tv_line, lin_below and
 * tv_group_size, and fills in the store name and address.
 */
package com.project.shuzihulian.lezhanggui.adapter;

import android.content.Context;
import android.view.View;

import com.project.shuzihulian.lezhanggui.R;
import com.project.shuzihulian.lezhanggui.bean.StoreListMessage;
import com.project.shuzihulian.lezhanggui.recyclerview.BaseRecyclerAdapter;
import com.project.shuzihulian.lezhanggui.recyclerview.BaseViewHolder;

import java.util.List;

public class StoreListAdapter extends BaseRecyclerAdapter<StoreListMessage.DataBean.RowsBean> {
    private OnItemButtomClickListener onItemButtomClick;
    /**
     * Kept so that binding can branch on the same value the constructor used to choose the layout.
     */
    private int type;
    public StoreListAdapter(Context context,  List data,int type) {
        // For example, type 2 or 3 selects item_group_menage_list, while type 1 or 0 selects
        // item_stor_menage_list.
        super(context, type>1?R.layout.item_group_menage_list:R.layout.item_stor_menage_list, data);
        this.type=type;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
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

        // Every branch sets rela_tag's visibility, and because type never changes, recycled rows
        // always end up in the same state.
        if (type==3){
            holder.find(R.id.rela_tag).setVisibility(View.VISIBLE);
        }else {
            if (type==1){
                holder.find(R.id.tv_line).setVisibility(View.GONE);
                holder.find(R.id.lin_below).setVisibility(View.GONE);
                holder.find(R.id.tv_group_size).setVisibility(View.GONE);
                holder.find(R.id.rela_tag).setVisibility(View.GONE);
                // Only type 1 writes text here; for other types tv_store_name and tv_store_address
                // keep whatever the layout holds.
                holder.findText(R.id.tv_store_name).setText(getData().get(position).storeName);
                holder.findText(R.id.tv_store_address).setText(getData().get(position).storeAddress);
            }else {
                holder.find(R.id.rela_tag).setVisibility(View.GONE);
            }
        }
    }
    public void setOnItemButtomClickListener(OnItemButtomClickListener onItemButtomClick){
        this.onItemButtomClick=onItemButtomClick;
    }
    public interface OnItemButtomClickListener{
        void onItemEditClick(StoreListMessage.DataBean.RowsBean bean);
        void onItemDeleteClick(StoreListMessage.DataBean.RowsBean bean);
    }
}
