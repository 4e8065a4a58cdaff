package com.ralsadex.tosapi.listener;

import com.ralsadex.tosapi.model.DtvEpgUpdateEvent;

/**
 * Told when EPG data of a channel was updated.
 */
public interface OnDtvEpgUpdateListener {

    void onEpgUpdate(DtvEpgUpdateEvent event);
}
