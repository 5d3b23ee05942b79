/*
 * Wraps a status code and message around a list of settlement detail records, each with a service
 * charge, a transaction record, a settlement date, type and amount, and its own ids.
 */
package com.project.shuzihulian.lezhanggui.bean;

import java.io.Serializable;
import java.util.List;

public class JieSuanDetailsBean implements Serializable {

    public int code;
    public String message;
    public List<DataBean> data;


    public static class DataBean implements Serializable{

        public String serviceCharge;
        public String transactionRecord;
        public String settlementDate;
        public String settleRecordId;
        public String settleType;
        public String settleDetailId;
        public String settlementAmount;
    }
}
