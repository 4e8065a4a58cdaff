/*
 * Reports subtitle state through getters only. The service count and the service list are separate
 * fields that nothing here keeps in step, and the list is returned as the stored object itself, so
 * a change by the caller changes this holder.
 */
package com.ralsadex.tosapi.model;

import java.util.List;

/**
 * Subtitle state of the current DTV program and its subtitle services.
 */
public class DtvSubtitleInfo {

    private int currentSubtitleIndex;
    private boolean subtitleOn;
    private int subtitleServiceNumber;
    private List<DtvSubtitleMenuService> subtitleServices;
    private int ttxstate;

    public int getCurrentSubtitleIndex() {
        return currentSubtitleIndex;
    }

    public boolean getSubtitleOn() {
        return subtitleOn;
    }

    public int getSubtitleServiceNumber() {
        return subtitleServiceNumber;
    }

    public List<DtvSubtitleMenuService> getSubtitleServices() {
        return subtitleServices;
    }

    public int getTtxstate() {
        return ttxstate;
    }
}
