/*
 * Serializable holder for a Bluetooth device's name, address and state, whose equality and hash
 * code depend on the address alone.
 */
package com.project.shuzihulian.lezhanggui.bean;

import java.io.Serializable;

/**
 * A Bluetooth printer; two entries with the same address are the same device.
 */
public class BlueDevice implements Serializable {
    public String name;
    public String address;
    public int state;

    public BlueDevice() {
    }

    public BlueDevice(String name, String address, int state) {
        this.name = name;
        this.address = address;
        this.state = state;
    }

    @Override
    public boolean equals(Object o) {
        // Name and state are ignored, and two entries whose addresses are both null also compare
        // equal; hashCode maps a null address to 0, which keeps the two methods consistent.
        return o instanceof BlueDevice && (address == null ? ((BlueDevice) o).address == null : address.equals(((BlueDevice) o).address));
    }

    @Override
    public int hashCode() {
        return address == null ? 0 : address.hashCode();
    }
}
