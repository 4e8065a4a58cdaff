package com.ralsadex.tosapi.listener;

import com.ralsadex.tosapi.model.BookingRemindEvent;
import com.ralsadex.tosapi.model.ChannelUpdateEvent;
import com.ralsadex.tosapi.model.SvcTxtEvent;

/**
 * Receives channel database, service-context and booking events of the TV chip.
 */
public interface OnDtvChannelListener {

    void notifyChannelUpdated(ChannelUpdateEvent event);
    void nfyChannelBlock(SvcTxtEvent event);
    void nfySvctxMsgCB(SvcTxtEvent event);
    void onBookingRemindNotify(BookingRemindEvent event);
}
