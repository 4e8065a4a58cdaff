package com.ralsadex.tvmanager.listener;

/**
 * Listener for DTV channel events; only the type of an unused field of tvos.tv.TChannelManager.
 */
public interface DtvChannelListener {
}
