/*
 * Models a paged group list: a status code and message wrap a data object with size, page and
 * count fields. Its rows list holds groups, each with a name, leader, leader phone, head count,
 * store and enable flag as text, and every level implements Serializable.
 */
package com.project.shuzihulian.lezhanggui.bean;

import java.io.Serializable;
import java.util.List;

public class GroupListBean implements Serializable {

    public int code;
    public String message;
    public DataBean data;

    public static class DataBean implements Serializable {

        public int size;
        public int page;
        public int count;
        public List<RowsBean> rows;

        public static class RowsBean implements Serializable {

            public String createTime;
            public String personCount;
            public String groupName;
            public String groupId;
            public String enable;
            public String groupLeaderPhone;
            public String storeId;
            public String groupLeader;
            public String storeName;
        }
    }
}
