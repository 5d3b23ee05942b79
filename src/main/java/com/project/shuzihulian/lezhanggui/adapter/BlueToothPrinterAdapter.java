/*
 * Shows Bluetooth printer devices by name, each with a button whose label comes from the device
 * state: 断开连接 for state 1 and 连接 for any other state. Tapping the button calls onDuanKai or
 * onConnect on the listener set through setOnDuanKaiClick, chosen by the label, and passes the
 * device's address and name. onRefresh replaces the whole list from a Set. refreshDisconnect sets
 * the first device's state to -2 so that its button goes back to 连接.
 */
package com.project.shuzihulian.lezhanggui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.project.shuzihulian.lezhanggui.R;
import com.project.shuzihulian.lezhanggui.bean.BlueDevice;
import com.project.shuzihulian.lezhanggui.recyclerview.OnClickItemListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class BlueToothPrinterAdapter extends RecyclerView.Adapter<BlueToothPrinterAdapter.BlueToothViewHolder> {
    /**
     * Both button callbacks are called on this field with no null check, so it must be set before
     * any button is tapped.
     */
    private onDuanKaiClickLisenter onDuanKaiClickLisenter;

    public interface onDuanKaiClickLisenter {
        void onDuanKai(String address, String name);

        void onConnect(String address, String name);
    }

    private OnClickItemListener onClickItemListener;
    private Context context;
    /**
     * Starts empty, so getItemCount returns 0 until onRefresh is called.
     */
    private List<BlueDevice> list = new ArrayList<>();

    public BlueToothPrinterAdapter(Context context) {
        this.context = context;
    }

    public void onRefresh(Set<BlueDevice> list) {
        // Copied into a new ArrayList. Row order is the iteration order of the Set that was passed
        // in, which depends on that Set's implementation.
        this.list = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public void refreshDisconnect() {
        if (list != null && list.size() > 0) {
            // Only index 0 changes. Any state other than 1 binds as 连接, so after this call the
            // first row offers to connect.
            BlueDevice device = list.get(0);
            device.state = -2;
            list.set(0, device);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public List<BlueDevice> getMessage() {
        return list;
    }

    @NonNull
    @Override
    public BlueToothViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_bluetooth_printer, viewGroup, false);
        // The row-click listener is passed in when the holder is created. It must therefore be set
        // before holders are made, because holders created earlier keep no listener.
        return new BlueToothViewHolder(view, onClickItemListener);
    }

    @Override
    public void onBindViewHolder(@NonNull final BlueToothViewHolder holder, final int position) {
        holder.tv_name.setText(list.get(position).name);
        if (list.get(position).state == 1) {
            holder.tv_state.setText("断开连接");
        } else {
            holder.tv_state.setText("连接");
        }
        holder.tv_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decides by the label that bind just set: state 1 leads to onDuanKai and any
                // other state to onConnect. The position used is the one captured at bind time.
                if (holder.tv_state.getText().toString().equals("断开连接")) {
                    //断开连接
                    onDuanKaiClickLisenter.onDuanKai(list.get(position).address, list.get(position).name);
                } else if (holder.tv_state.getText().toString().equals("连接")) {
                    onDuanKaiClickLisenter.onConnect(list.get(position).address, list.get(position).name);
                }
            }
        });
    }

    public void setOnDuanKaiClick(onDuanKaiClickLisenter lisenter) {
        this.onDuanKaiClickLisenter = lisenter;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    /**
     * Holds the name and button views. When a listener is given, a tap anywhere on the row reports
     * the holder's current adapter position.
     */
    class BlueToothViewHolder extends RecyclerView.ViewHolder {
        private View viewItem;
        TextView tv_name;
        TextView tv_state;

        public BlueToothViewHolder(@NonNull View itemView) {
            this(itemView, null);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_state = itemView.findViewById(R.id.tv_state);
        }

        public BlueToothViewHolder(@NonNull View itemView, final OnClickItemListener onClickItemListener) {
            super(itemView);
            viewItem = itemView;
            tv_state = itemView.findViewById(R.id.tv_state);
            tv_name = itemView.findViewById(R.id.tv_name);
            if (onClickItemListener != null)
                viewItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the
                        // holder has no adapter position, and that value is passed on unchanged.
                        onClickItemListener.onClick(viewItem, getAdapterPosition());
                    }
                });
        }
    }
}
