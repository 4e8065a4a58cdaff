package com.ralsadex.tosapi.listener;

/**
 * Receives the chip's general function notifications (what, arg1, arg2).
 */
public interface OnTvFunctionListener {

    void onFunctionNotify(int what, int arg1, int arg2);
}
