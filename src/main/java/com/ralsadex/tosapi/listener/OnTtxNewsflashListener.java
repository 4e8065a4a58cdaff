package com.ralsadex.tosapi.listener;

/**
 * Told when a teletext newsflash arrives.
 */
public interface OnTtxNewsflashListener {

    void OnTtxNewsflash();
}
