/*
 * Binds one order per row inside a day group of the bill list: the amount, the time of day, a
 * coloured state label, a refund badge and a pay-type icon. BillGroupRecyclerAdapter builds this
 * adapter from one group's order list and sets its click listener. The refund badge, the icon and
 * the pay-type text are cleared on each bind before the two switches set them.
 */
package com.project.shuzihulian.lezhanggui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.project.shuzihulian.lezhanggui.R;
import com.project.shuzihulian.lezhanggui.bean.BillBean;
import com.project.shuzihulian.lezhanggui.recyclerview.BaseRecyclerAdapter;
import com.project.shuzihulian.lezhanggui.recyclerview.BaseViewHolder;
import com.project.shuzihulian.lezhanggui.utils.DateUtils;

import java.util.List;

public class BillChidrenRecyclerAdapter extends BaseRecyclerAdapter<BillBean.DataBean.ListBeanX.ListBean> {
    public BillChidrenRecyclerAdapter(Context context, List<BillBean.DataBean.ListBeanX.ListBean> data) {
        // The list is one group's order list, passed in by BillGroupRecyclerAdapter.
        super(context, R.layout.item_bill_chidren_layout, data);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // orderMoney is shown as it arrives, with no number formatting.
        holder.findText(R.id.tv_price).setText("￥ " + getData().get(position).orderMoney);
        if (!TextUtils.isEmpty(getData().get(position).createTime)) {
            // createTime must parse as a long. The string from DateUtils.changeTime must contain a
            // space, because only its second space-separated token is shown.
            String[] split = DateUtils.changeTime(Long.parseLong(getData().get(position).createTime)).split(" ");
            holder.findText(R.id.tv_pay_time).setText(split[1]);
        } else {
            // Used when createTime is null or empty.
            holder.findText(R.id.tv_pay_time).setText("00:00:00");
        }
        holder.findImage(R.id.img_tui).setVisibility(View.GONE);
        // A status outside these five cases does not write the state text or colour here.
        switch (getData().get(position).status) {//交易状态
            case "Success":
                holder.findText(R.id.tv_pay_state).setTextColor(getContext().getResources().getColor(R.color.c333));
                holder.findText(R.id.tv_pay_state).setText("交易成功");
                break;
            case "Failure":
                holder.findText(R.id.tv_pay_state).setTextColor(getContext().getResources().getColor(R.color.red));

                holder.findText(R.id.tv_pay_state).setText("交易失败");
                break;
            case "DuringPayment":
                holder.findText(R.id.tv_pay_state).setTextColor(getContext().getResources().getColor(R.color.red));
                holder.findText(R.id.tv_pay_state).setText("未支付");
                break;
            case "TradingClosed":
                holder.findText(R.id.tv_pay_state).setTextColor(getContext().getResources().getColor(R.color.red));
                holder.findText(R.id.tv_pay_state).setText("交易关闭");
                break;
            // Only a refund shows the badge (hidden above), and Cash hides it again below.
            case "RefundOrder":
                //退款 判断
                if (Double.parseDouble(getData().get(position).refundMoney) > 0 && Double.parseDouble(getData().get(position).paidMoney) > Double.parseDouble(getData().get(position).refundMoney)) {
                    // A partial refund lands here. For example, paidMoney 100 and refundMoney 30
                    // give 30 > 0 and 100 > 30, so the row reads as a success in the normal colour
                    // and keeps the badge. Both strings must parse as doubles.
                    holder.findText(R.id.tv_pay_state).setTextColor(getContext().getResources().getColor(R.color.c333));
                    holder.findText(R.id.tv_pay_state).setText("交易成功");
                    holder.findImage(R.id.img_tui).setVisibility(View.VISIBLE);
                } else {
                    // A full refund lands here: refundMoney 100 against paidMoney 100 fails 100 >
                    // 100. A zero refund also lands here, because it fails the first test.
                    holder.findText(R.id.tv_pay_state).setText("订单退款");
                    holder.findImage(R.id.img_tui).setVisibility(View.VISIBLE);
                    holder.findText(R.id.tv_pay_state).setTextColor(getContext().getResources().getColor(R.color.red));
                }
                break;
        }


        // Only UnionSettle has a tv_pay_type text, and types without a case show no icon.
        holder.findImage(R.id.img_pay_type).setImageDrawable(null);
        // Cleared before the switch so that a recycled holder does not keep a label from an
        // earlier UnionSettle row.
        holder.findText(R.id.tv_pay_type).setText("");
        switch (getData().get(position).payType) {//支付方式
            case "AliPay":
                //支付宝
                holder.findImage(R.id.img_pay_type).setImageResource(R.mipmap.z_zfb);
                break;
            case "WeChatPay":
                //微信
                holder.findImage(R.id.img_pay_type).setImageResource(R.mipmap.z_wechant);
                break;
            case "UnionSettle":
                //银联
                holder.findImage(R.id.img_pay_type).setImageResource(R.mipmap.z_yinlian);
                holder.findText(R.id.tv_pay_type).setText("银联收款");
                break;
            case "Cash":
                //现金
                holder.findImage(R.id.img_pay_type).setImageResource(R.mipmap.z_xianjin);
                holder.findImage(R.id.img_tui).setVisibility(View.GONE);
                break;
        }
    }
}
