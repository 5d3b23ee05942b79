/*
 * Models a paged staff list: a status code and message wrap a data object with size, page and
 * count fields and a list of staff entries. Each entry holds identity, contact, role, group, store
 * and merchant fields as Strings. Every level implements Serializable, so Java serialization can
 * write the whole tree.
 */
package com.project.shuzihulian.lezhanggui.bean;

import java.io.Serializable;
import java.util.List;

public class StaffBean implements Serializable {

    public int code;
    public String message;
    public DataBean data;


    public static class DataBean implements Serializable{

        public int size;
        public int page;
        public int count;
        public List<ListBean> list;


        public static class ListBean implements Serializable{

            public String salt;
            public String picture;
            public String enable;
            public String groupLeader;
            public String name;
            public String groupId;
            public String storeAddress;
            public String createTime;
            public String refundPassword;
            public String role;
            public String phone;
            public String personId;
            public String password;
            public String storeId;
            public String merchantName;
            public String groupName;
            public String username;
            public String merchantType;
            public String storeName;
        }
    }
}
