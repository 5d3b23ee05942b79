/*
 * Models a bill listing: a status code and message wrap a data object whose paging fields describe
 * one page. That page holds per-day groups, and each group has a date, a double income total and
 * that day's bill entries, with every bill field kept as a String.
 */
package com.project.shuzihulian.lezhanggui.bean;

import java.util.List;

public class BillBean {

    public int code;
    public String message;
    public DataBean data;


    public static class DataBean {

        public int size;
        public int page;
        public int count;
        public int pageCount;
        /**
         * Holds one group per day; each group's own list holds the individual bills.
         */
        public List<ListBeanX> list;


        public static class ListBeanX {

            public String date;
            public double income;
            public List<ListBean> list;


            public static class ListBean {

                public String paidMoney;
                public String personInfoId;
                public String orderMoney;
                public String payTime;
                public String receivedStore;
                public String refundMoney;
                public String payType;
                public String status;
                public String receivedMoney;
                public String createTime;
                public String tradingChannel;
                public String orderId;
            }
        }
    }
}
