/*
 * Carries Bluetooth details in posted events: a name and address, a device, a state number and a
 * set of found devices.
 */
package com.project.shuzihulian.lezhanggui.bean;

import android.bluetooth.BluetoothDevice;

import java.io.Serializable;
import java.util.Set;

/**
 * 传蓝牙信息bean
 */
public class EventBusBean implements Serializable {

    public String name;
    public String address;
    public BluetoothDevice device;
    /**
     * 当前蓝牙状态
     */
    public int bluetoothState = -1;
    public Set<BlueDevice> blueToothList;
}
