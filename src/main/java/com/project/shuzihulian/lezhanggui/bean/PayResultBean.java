/*
 * Wraps a status code and message around a single paid-order record. It has the same fields as the
 * refund bean's record except for group, and all of them are Strings.
 */
package com.project.shuzihulian.lezhanggui.bean;

import java.io.Serializable;

public class PayResultBean implements Serializable {


    public int code;
    public String message;
    public DataBean data;


    public static class DataBean implements Serializable {

        public String paidMoney;
        public String cashier;
        public String personInfoId;
        public String orderMoney;
        public String payTime;
        public String orderId;
        public String refundMoney;
        public String payType;
        public String status;
        public String receivedMoney;
        public String receivedStore;
        public String createTime;
        public String discount;
        public String sellerId;
        public String officialDiscount;



    }

}
