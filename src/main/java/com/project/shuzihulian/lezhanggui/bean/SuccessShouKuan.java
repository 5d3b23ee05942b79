/*
 * Holds a message, a tyep flag and an order id, all as Strings.
 */
package com.project.shuzihulian.lezhanggui.bean;

/**
 * 展示服务器返回的信息的bean
 */
public class SuccessShouKuan {
    public String message;
    //需要的时候更改标志
    public String tyep;
    //订单id
    public String orderId;
}
