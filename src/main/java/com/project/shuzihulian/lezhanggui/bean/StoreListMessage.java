/*
 * Wraps a status code and message around a paged store list. Each row holds a store's storeId,
 * aliStoreId, name, address, phone, picture URL, seller, enable flag and creation time, and every
 * level implements Serializable.
 */
package com.project.shuzihulian.lezhanggui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 门店列表bean
 */
public class StoreListMessage implements Serializable {

    public int code;
    public String message;
    public DataBean data;


    public static class DataBean implements Serializable{

        public int size;
        public int page;
        public int count;
        public List<RowsBean> rows;


        public static class RowsBean implements Serializable{

            public String storePictureUrl;
            public String storeId;
            public String aliStoreId;
            public String storeName;
            public String storeAddress;
            public String storePhone;
            public String sellerId;
            public String enable;
            public String createTime;
        }
    }

}
