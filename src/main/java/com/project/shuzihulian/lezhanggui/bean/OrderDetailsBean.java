/*
 * Wraps a status code and message around a list of order records. Every amount, whether order,
 * paid, received, refund or discount, is a String, so any arithmetic needs parsing first.
 */
package com.project.shuzihulian.lezhanggui.bean;

import java.io.Serializable;
import java.util.List;

public class OrderDetailsBean implements Serializable {

    public int code;
    public String message;
    /**
     * Holds a list here, unlike the single data object of the refund and pay-result beans.
     */
    public List<DataBean> data;


    public static class DataBean implements Serializable{

        public String paidMoney;
        public String cashier;
        public String personInfoId;
        public String orderMoney;
        public String payTime;
        public String orderId;
        public String refundMoney;
        public String payer;
        public String payType;
        public String status;
        public String receivedMoney;
        public String receivedStore;
        public String createTime;
        public String discount;
        public String orderRemark;
        public String officialDiscount;
    }
}
