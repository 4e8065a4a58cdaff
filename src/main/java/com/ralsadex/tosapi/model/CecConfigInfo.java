/*
 * Holds two HDMI-CEC switches as plain fields with getters and setters; both read false on a new
 * instance until a setter changes them.
 */
package com.ralsadex.tosapi.model;

/**
 * HDMI-CEC settings.
 */
public class CecConfigInfo {

    private boolean autoPowerOn;
    private boolean autoStandby;

    public boolean getAutoPowerOn() {
        return autoPowerOn;
    }

    public boolean getAutoStandby() {
        return autoStandby;
    }

    public void setAutoPowerOn(boolean autoPowerOn) {
        this.autoPowerOn = autoPowerOn;
    }

    public void setAutoStandby(boolean autoStandby) {
        this.autoStandby = autoStandby;
    }
}
