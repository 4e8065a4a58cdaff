/*
 * Describes one CEC device through getters only; nothing in the class assigns its fields, so a new
 * instance reads 0 for every int and null for the name.
 */
package com.ralsadex.tosapi.model;

/**
 * One HDMI-CEC device.
 */
public class CecDeviceInfo {

    private int devLogAddr;
    private String devName;
    private int devNum;
    private int devPhyAddr;
    private int devType;

    public int getDevLogAddr() {
        return devLogAddr;
    }

    public String getDevName() {
        return devName;
    }

    public int getDevNum() {
        return devNum;
    }

    public int getDevPhyAddr() {
        return devPhyAddr;
    }

    public int getDevType() {
        return devType;
    }
}
