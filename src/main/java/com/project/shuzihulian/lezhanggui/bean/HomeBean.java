/*
 * Wraps a status code and message around today's income total and order count.
 */
package com.project.shuzihulian.lezhanggui.bean;

public class HomeBean {

    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {

        public double todayIncome;
        public int totalOrder;
    }
}
