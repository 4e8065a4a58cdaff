/*
 * Plain holder of two path strings with getters and setters; both read null until set, and the
 * setters store any value without checks.
 */
package com.ralsadex.tosapi.model;

/**
 * The disk used for PVR recording.
 */
public class DtvPvrDiskInfo {

    private String devPath;
    private String mountPath;

    public String getDevPath() {
        return devPath;
    }

    public String getMountPath() {
        return mountPath;
    }

    public void setDevPath(String devPath) {
        this.devPath = devPath;
    }

    public void setMountPath(String mountPath) {
        this.mountPath = mountPath;
    }
}
