/*
 * Pairs a name with an icon held as an int rather than as an image.
 */
package com.project.shuzihulian.lezhanggui.bean;

public class MyMessageBean {
    public String name;
    public int imgIcon;
}
