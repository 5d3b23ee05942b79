/*
 * Binds settlement detail rows. A date header appears only on the first row, followed by the
 * settlement channel's icon and label, then the transaction record, settlement amount and service
 * charge as given. Each row resets the header visibility and the bottom background by position, so
 * a recycled holder matches its new place.
 */
package com.project.shuzihulian.lezhanggui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.project.shuzihulian.lezhanggui.R;
import com.project.shuzihulian.lezhanggui.bean.JieSuanDetailsBean;
import com.project.shuzihulian.lezhanggui.recyclerview.BaseRecyclerAdapter;
import com.project.shuzihulian.lezhanggui.recyclerview.BaseViewHolder;
import com.project.shuzihulian.lezhanggui.utils.DateUtils;

import java.util.List;

public class JieSuanRecordDetailsListAdapter extends BaseRecyclerAdapter<JieSuanDetailsBean.DataBean> {
    public JieSuanRecordDetailsListAdapter(Context context, List<JieSuanDetailsBean.DataBean> data) {
        super(context, R.layout.item_jiesuan_record_details, data);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // Only index 0 shows the date header and the special bottom background. Later rows hide
        // the header, so one date is shown, taken from the first row.
        if (position == 0) {
            holder.findText(R.id.tv_title_time).setVisibility(View.VISIBLE);
            holder.find(R.id.lin_bottom).setBackgroundResource(R.drawable.item_jiesuan_record_list_bottom);
        } else {
            holder.findText(R.id.tv_title_time).setVisibility(View.GONE);
            holder.find(R.id.lin_bottom).setBackgroundResource(R.drawable.login_bg_shape);
        }
        // A bad settlementDate leaves the header empty rather than with a recycled row's date.
        try {
            // settlementDate must parse as a long. When the formatted text is not empty, only its
            // first space-separated token, the date part, is shown.
            String time = DateUtils.changeTime2(Long.parseLong(getData().get(position).settlementDate));
            if (!TextUtils.isEmpty(time)) {
                holder.findText(R.id.tv_title_time).setText(time.split(" ")[0]);
            } else {
                holder.findText(R.id.tv_title_time).setText(DateUtils.changeTime2(Long.parseLong(getData().get(position).settlementDate)));
            }
        } catch (Exception e) {
            holder.findText(R.id.tv_title_time).setText("");
        }

        //结算类型
        switch (getData().get(position).settleType) {
            // Only these three settle types set the icon and label. For any other type, those two
            // views are not written here.
            case "AliSettle"://支付宝收款
                holder.findImage(R.id.img_pay_type).setImageResource(R.mipmap.z_zfb);
                holder.findText(R.id.tv_pay_type).setText("支付宝收款");
                break;
            case "WeChatSettle"://微信收款
                holder.findImage(R.id.img_pay_type).setImageResource(R.mipmap.z_wechant);
                holder.findText(R.id.tv_pay_type).setText("微信收款");
                break;
            case "UnionSettle"://银联收款
                holder.findImage(R.id.img_pay_type).setImageResource(R.mipmap.z_yinlian);
                holder.findText(R.id.tv_pay_type).setText("银联收款");
                break;
        }

        holder.findText(R.id.tv_liushui).setText(getData().get(position).transactionRecord);
        // The amount and the charge are strings shown as they arrive, with no currency sign or
        // formatting.
        holder.findText(R.id.tv_jiesuan_peice).setText(getData().get(position).settlementAmount);
        holder.findText(R.id.tv_shouxu_price).setText(getData().get(position).serviceCharge);
    }
}
