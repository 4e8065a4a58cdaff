/*
 * Reports four teletext display states as raw ints through getters only; nothing here assigns
 * them, so a new instance reads 0 for each.
 */
package com.ralsadex.tosapi.model;

/**
 * Teletext display state.
 */
public class DtvTeletextShowState {

    private int alarmPageState;
    private int cycleSubPageState;
    private int newsFlashState;
    private int reVealState;

    public int getAlarmPageState() {
        return alarmPageState;
    }

    public int getCycleSubPageState() {
        return cycleSubPageState;
    }

    public int getNewsFlashState() {
        return newsFlashState;
    }

    public int getReVealState() {
        return reVealState;
    }
}
