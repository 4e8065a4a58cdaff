package com.ralsadex.tosapi.model;

/**
 * Signal of the current DTV program, filled in place by DtvPlayerApi.getSignalInfo.
 */
public class SignalInfo {

    private int sigQuality;
    private int sigStrength;
    private int subtitleEnable;
    private int teletextEnable;

    public int getSigQuality() {
        return sigQuality;
    }

    public int getSigStrength() {
        return sigStrength;
    }

    public int getSubtitleEnable() {
        return subtitleEnable;
    }

    public int getTeletextEnable() {
        return teletextEnable;
    }
}
