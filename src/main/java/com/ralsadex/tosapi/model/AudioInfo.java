package com.ralsadex.tosapi.model;

/**
 * Audio info of a DTV program, filled in place by DtvPlayerApi.getAudioInfo.
 */
public class AudioInfo {

    private int mts;

    public int getMts() {
        return mts;
    }
}
