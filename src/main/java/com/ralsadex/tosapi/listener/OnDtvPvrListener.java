package com.ralsadex.tosapi.listener;

/**
 * Receives PVR notifications of the TV chip.
 */
public interface OnDtvPvrListener {

    void onPvrNotify(int code, int param1, int param2);
}
