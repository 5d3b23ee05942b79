/*
 * Wraps a status code and message around two counts, one of organizations and one of persons.
 */
package com.project.shuzihulian.lezhanggui.bean;

public class UserCenterBean {

    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {

        public int organizationCount;
        public int personCount;
    }
}
