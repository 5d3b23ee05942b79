/*
 * Holds a start and end time plus a reset flag like the bill filter's.
 */
package com.project.shuzihulian.lezhanggui.bean;

public class TimBean {
    public String startTime;
    public String endTime;
    /**
     * 第一次筛选、反过来标识选项是否被刷新过
     */
    public boolean isReset;
}
