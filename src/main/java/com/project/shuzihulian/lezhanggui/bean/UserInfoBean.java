/*
 * Wraps a status code and message around one user's record: identity, role, group, store, merchant
 * and picture fields, all Strings. It matches a cashier entry's fields, except that the cashier
 * entry adds an int type and lacks createTime, salt and groupLeader.
 */
package com.project.shuzihulian.lezhanggui.bean;

import java.io.Serializable;

/**
 * 获取用户信息
 */
public class UserInfoBean implements Serializable {

    public int code;
    public String message;
    public DataBean data;


    public static class DataBean implements Serializable{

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
        public String storeName;
        public String password;
        public String username;
        public String createTime;
        public String salt;
        public String groupLeader;
    }
}
