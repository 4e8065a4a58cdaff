/*
 * Relays digital-channel events from the platform to system broadcasts and to the remote
 * ITVChannelCallBack clients held in TvChannelProxy.clientChannelCallbacks. Every client broadcast
 * holds the TvChannelProxy class lock, so beginBroadcast/finishBroadcast pairs on that list never
 * overlap. Channel updates first refresh the proxy's channel lists, and block notices are filtered
 * by key. Service-context messages are turned into scramble changes, with the last message stored
 * on the proxy so repeats are dropped.
 */
package com.ralsadex.tvservice.proxy;

import android.os.RemoteException;

import com.ralsadex.tosapi.listener.OnDtvChannelListener;
import com.ralsadex.tosapi.model.BookingRemindEvent;
import com.ralsadex.tosapi.model.ChannelUpdateEvent;
import com.ralsadex.tosapi.model.SvcTxtEvent;
import com.ralsadex.tvmanager.ITVChannelCallBack;
import com.ralsadex.tvservice.BroadcastProxy;

import tvos.tv.TUtils;

public class TvChannelProxy$DtvChannelListener implements OnDtvChannelListener {
    final TvChannelProxy proxy;

    public TvChannelProxy$DtvChannelListener(TvChannelProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public void notifyChannelUpdated(ChannelUpdateEvent channelUpdateEvent) {
        // The event must be non-null; it is dereferenced here before anything else.
        TUtils.logd("TvChannelProxy", "notifyChannelUpdated--condition->" + channelUpdateEvent.getCondition()
                + " ; reason->" + channelUpdateEvent.getReason() + " ; data->"
                + channelUpdateEvent.getData());
        long startTime = System.currentTimeMillis();
        // The channel lists are refreshed synchronously on the notifying thread before anyone is
        // told, and the elapsed milliseconds are logged below.
        proxy.tvChannelApi.updateByEvent(5);
        TUtils.logd("TvChannelProxy", "updateChannelByEvent duration time:" + (System.currentTimeMillis() - startTime));

        // A failure while reading the input source or sending the broadcast is only logged, so
        // remote clients can still be notified.
        try {
            BroadcastProxy.getInstance(proxy.mContext)
                    .sendBroadcastForChannelUpdate(proxy.mTvVideoApi.getCurrentInputSource());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A condition of 0 stops after the refresh and broadcast; any other condition is passed on
        // to clients with its reason and data.
        if (channelUpdateEvent.getCondition() != 0) {
            TUtils.logd("TvChannelProxy", "Nit version changed !!");
            synchronized (TvChannelProxy.class) {
                int c = TvChannelProxy.clientChannelCallbacks.beginBroadcast();
                for (int i = 0; i < c; i++) {
                    try {
                        ((ITVChannelCallBack)TvChannelProxy.clientChannelCallbacks.getBroadcastItem(i))
                                .notifyChannelUpdated(channelUpdateEvent.getCondition(),
                                        channelUpdateEvent.getReason(),
                                        channelUpdateEvent.getData());
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                TvChannelProxy.clientChannelCallbacks.finishBroadcast();
            }
        }

    }

    @Override
    public void nfyChannelBlock(SvcTxtEvent svcTxtEvent) {
        String msg = svcTxtEvent.getKey();
        int channelNumber = svcTxtEvent.getData();
        // Only these four keys reach clients; any other key is dropped without a log.
        if ("ParentalBlock".equals(msg) || "InputBlock".equals(msg) || "CHBlock".equals(msg)
                || "ChannelPlayEnd".equals(msg)) {

            if ("ParentalBlock".equals(msg)) {

            }
            if (TvChannelProxy.clientChannelCallbacks != null) {
                synchronized (TvChannelProxy.class) {
                    int c = TvChannelProxy.clientChannelCallbacks.beginBroadcast();
                    for (int i = 0; i < c; i++) {
                        try {
                            ((ITVChannelCallBack)TvChannelProxy.clientChannelCallbacks.getBroadcastItem(i))
                                    .onChannelBlockNotify(msg, channelNumber);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                    TvChannelProxy.clientChannelCallbacks.finishBroadcast();
                }
            }
        }
    }

    @Override
    public void nfySvctxMsgCB(SvcTxtEvent svcTxtEvent) {

        int svctxMsg = svcTxtEvent.getData();
        String svcName = svcTxtEvent.getKey();
        // A data value of 7 sets scrambled to true; 2 and every other value leave it false.
        boolean scrambled = false;

        TUtils.logd("TvChannelProxy", "nfySvctxMsgCB");
        TUtils.logd("TvChannelProxy", "key" + svcName + ";data =" + svctxMsg);
        // Read before the lock and written back after it, so the comparison is against whatever
        // message was stored last.
        int prevSvctMsg = proxy.getLastestSvctxMsg();

        if (svctxMsg == 2) {
          scrambled = false;
        } else if (svctxMsg == 7) {
          scrambled = true;
        }

        synchronized (TvChannelProxy.class) {
            TUtils.logd("TvChannelProxy", "enter synchronized nfySvctvMsgCB,prevSvctvMsg=" + prevSvctMsg + "data="
                    + svctxMsg);
            // Clients hear only changes. Example: with 0 stored, messages 7, 7, 2 notify true,
            // skip the repeat, then notify false; a change from 3 to 4 also notifies, with
            // scrambled false.
            if (prevSvctMsg != svctxMsg) {
                int c = TvChannelProxy.clientChannelCallbacks.beginBroadcast();
                TUtils.logd("TvChannelProxy", "enter prevSvctMsg!=data");
                for (int i = 0; i < c; i++) {
                    try {
                        ((ITVChannelCallBack)TvChannelProxy.clientChannelCallbacks.getBroadcastItem(i))
                                .onChScrambleChange(scrambled, svcName);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                TvChannelProxy.clientChannelCallbacks.finishBroadcast();
            }
        }

        // Stored even when unchanged, so the next message compares against this one.
        proxy.setLastestSvctxMsg(svctxMsg);
    }

    @Override
    public void onBookingRemindNotify(BookingRemindEvent bookingRemindEvent) {
        // The same five booking fields go to the system broadcast first and then to every remote
        // client.
        BroadcastProxy.getInstance(proxy.mContext).sendBroadcastForBookingRemind(bookingRemindEvent.getWhat(),
                bookingRemindEvent.getChannelNumber(), bookingRemindEvent.getServiceType(),
                bookingRemindEvent.getScheduleId(), bookingRemindEvent.getTunerMode());

        synchronized (TvChannelProxy.class) {
            int c = TvChannelProxy.clientChannelCallbacks.beginBroadcast();

            for (int i = 0; i < c; i++) {
                try {
                    ((ITVChannelCallBack)TvChannelProxy.clientChannelCallbacks.getBroadcastItem(i)).onBookingRemindNotify(
                            bookingRemindEvent.getWhat(), bookingRemindEvent.getChannelNumber(),
                            bookingRemindEvent.getServiceType(),
                            bookingRemindEvent.getScheduleId(),
                            bookingRemindEvent.getTunerMode());
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            TvChannelProxy.clientChannelCallbacks.finishBroadcast();
        }

    }
}
