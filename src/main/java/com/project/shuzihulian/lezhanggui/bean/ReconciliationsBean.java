/*
 * Models a reconciliation summary. The data object pairs each money total (WeChat Pay, Alipay,
 * cash, recharge, consumption, refund, discount) with a matching count field, and adds overall
 * count, order and received totals. All are Strings that need parsing before sums.
 */
package com.project.shuzihulian.lezhanggui.bean;

import java.io.Serializable;

public class ReconciliationsBean implements Serializable {

    public int code;
    public String message;
    public DataBean data;

    public static class DataBean implements Serializable{

        public String count;
        public String orderMoney;
        public String refundMoney;
        public String discount;
        public String receivedMoney;
        public String weChatPay;
        public String rechargeMoney;
        public String consumptionMoney;
        public String cash;
        public String alipay;
        public String weChatPayCount;
        public String alipayCount;
        public String cashCount;
        public String rechargeMoneyCount;
        public String refundMoneyCount;
        public String discountCount;
        public String consumptionMoneyCount;
    }
}
