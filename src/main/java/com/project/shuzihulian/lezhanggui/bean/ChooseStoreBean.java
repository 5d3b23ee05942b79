/*
 * Holds a chosen store's name and id plus an int type, and can be serialized as it is.
 */
package com.project.shuzihulian.lezhanggui.bean;

import java.io.Serializable;

public class ChooseStoreBean implements Serializable {
    public String storeName;
    public String storeId;
    public int type;
}
