/*
 * Models a paged settlement listing. Besides size, page, count and pageCount, the data object
 * carries a monthly settlement total as a double and a list of entries. Each entry pairs a date
 * with one detail record holding an id, pay time, seller, amount, date and status, and every level
 * implements Serializable.
 */
package com.project.shuzihulian.lezhanggui.bean;

import java.io.Serializable;
import java.util.List;

public class JieSuanBean implements Serializable {

    public int code;
    public String message;
    public DataBean data;


    public static class DataBean implements Serializable{

        public int size;
        public int page;
        public int count;
        public double monthSettleMoney;
        public int pageCount;
        public List<ListBean> list;


        public static class ListBean implements Serializable{

            public DetailBean detail;
            public String date;


            public static class DetailBean implements Serializable{

                public String settleRecordId;
                public String paytime;
                public String sellerId;
                public String settlementAmount;
                public String settlementDate;
                public String settlementStatus;
            }
        }
    }

}
