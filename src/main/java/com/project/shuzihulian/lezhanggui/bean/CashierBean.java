/*
 * Models a paged cashier list: a status code and message wrap a data object with size, page and
 * count fields and a list of cashier entries. Each nested level also implements Serializable,
 * which Java serialization needs before the whole tree can be written out.
 */
package com.project.shuzihulian.lezhanggui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 收银员列表
 */
public class CashierBean implements Serializable {


    public int code;
    public String message;
    public DataBean data;


    public static class DataBean implements Serializable {

        public int size;
        public int page;
        public int count;
        /**
         * Holds the cashier entries of the current page.
         */
        public List<ListBean> list;


        public static class ListBean implements Serializable {

            public String picture;
            public String enable;
            public String storeAddress;
            public String personId;
            public String merchantType;
            public String groupName;
            public String refundPassword;
            public String role;
            public String phone;
            public String groupId;
            public String storeId;
            public String name;
            public String merchantName;
            public int ZhangDanType;
            public String storeName;
            public String password;
            public String username;
        }
    }
}
