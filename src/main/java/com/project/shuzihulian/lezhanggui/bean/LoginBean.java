/*
 * Models a login reply: a status code and message wrap a data object. That object holds a token,
 * the person, store, group and seller ids, contact and name fields, and voice, auto-print,
 * print-count and Bluetooth settings, all kept as text.
 */
package com.project.shuzihulian.lezhanggui.bean;

import java.io.Serializable;

public class LoginBean implements Serializable {

    public int code;
    public String message;
    public DataBean data;


    public static class DataBean implements Serializable{

        public String storeName;
        public String legalPerson;
        public String printCount;
        public int code;
        public String token;
        public String personInfoId;
        public String storeId;
        public String phone;
        public String groupId;
        public String isVoice;
        public String isAutoPrint;
        public String name;
        public String groupName;
        public String openBlueTooth;
        public String sellerId;
        public String storeAddress;
        public String fullName;
    }
}
