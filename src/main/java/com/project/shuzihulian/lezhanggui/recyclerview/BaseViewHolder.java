/*
 * Row holder with shortcuts that find a view inside the row by id, optionally cast to TextView or
 * ImageView; lookups are not cached, and a wrong type throws ClassCastException.
 */
package com.project.shuzihulian.lezhanggui.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public View find(int id) {
        return itemView.findViewById(id);
    }

    public TextView findText(int id) {
        return (TextView) find(id);
    }

    public ImageView findImage(int id) {
        return (ImageView) find(id);
    }
}
