package com.ralsadex.tosapi.listener;

/**
 * Told when the broadcast time (TOT) was updated.
 */
public interface OnTOTUpdateListener {

    void OnToTUpdate();
}
