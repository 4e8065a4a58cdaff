package com.ralsadex.tosapi.listener;

/**
 * Receives HDMI-CEC notifications of the TV chip.
 */
public interface OnTvCecListener {

    void onCecNotify(int what, int value1, int value2);
}
