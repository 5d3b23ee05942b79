/*
 * Holds the bill filter choices as plain fields; every field is a primitive or a String, so Java
 * serialization covers the whole object.
 */
package com.project.shuzihulian.lezhanggui.bean;

import java.io.Serializable;

/**
 * 账单筛选类
 */
public class BillScreenBean implements Serializable {


    public int ZhangDanType;
    public String payType;
    public String timeInfo;
    public String startTime;
    public String endTime;
    /**
     * 第一次筛选、反过来标识选项是否被刷新过
     */
    public boolean isReset;
}
