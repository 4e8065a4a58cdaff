/*
 * Receives analog-player signal events from the platform and relays each one twice: first as a
 * system broadcast through BroadcastProxy, then to every remote IAtvPlayerEventCallback in the
 * shared static list on TvChannelProxy. Both handlers ignore a null event. Both hold the
 * TvPlayerProxy class lock around the beginBroadcast/finishBroadcast pair, so two events cannot
 * run overlapping broadcasts on the same list.
 */
package com.ralsadex.tvservice.proxy;

import android.os.RemoteException;

import com.ralsadex.tosapi.listener.OnAtvPlayerEventListener;
import com.ralsadex.tosapi.model.InputSignalEvent;
import com.ralsadex.tosapi.model.OutputSignalEvent;
import com.ralsadex.tvmanager.IAtvPlayerEventCallback;
import com.ralsadex.tvservice.BroadcastProxy;

import tvos.tv.TUtils;

public class TvChannelProxy$AtvPlayerEventListener implements OnAtvPlayerEventListener {
    /**
     * Owning proxy, read only for its context when sending broadcasts.
     */
    final TvChannelProxy proxy;

    public TvChannelProxy$AtvPlayerEventListener(TvChannelProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public void onInputSignalChanged(final InputSignalEvent inputSignalEvent) {
        if (inputSignalEvent != null) {
            int source = inputSignalEvent.getSource();
            boolean hasSiganl = inputSignalEvent.getSignalStatus();
            TUtils.logd("TvChannelProxy", "in AtvPlayerEventListener.onInputSignalChanged(), source:" + source
                    + "hasSiganl:" + hasSiganl);
            // Sent before the client loop, so it does not wait on any remote callback.
            BroadcastProxy.getInstance(proxy.mContext).sendBroadcastForAutoChoose(source, hasSiganl);
            if (TvChannelProxy.mAtvPlayerEventCallback != null) {
                synchronized (TvPlayerProxy.class) {
                    int c = TvChannelProxy.mAtvPlayerEventCallback.beginBroadcast();
                    for (int i = 0; i < c; i++) {
                        // A failing client only logs its stack trace; the loop continues, so the
                        // remaining clients still receive the event.
                        try {
                            ((IAtvPlayerEventCallback)TvChannelProxy.mAtvPlayerEventCallback.getBroadcastItem(i))
                                    .onInputSignalChanged(source, hasSiganl);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                    // Must run after the loop; RemoteCallbackList rejects a new beginBroadcast
                    // until the current one is finished.
                    TvChannelProxy.mAtvPlayerEventCallback.finishBroadcast();
                }
            }
        }

    }

    @Override
    public void onSignalStatusChanged(final OutputSignalEvent outputSignalEvent) {

        TUtils.logd("TvChannelProxy", " received onSignalStatusChanged");
        if (outputSignalEvent != null) {
            int source = outputSignalEvent.getSource();
            int sigStatus = outputSignalEvent.getSignalStatus();
            // The broadcast carries only the source; the integer signal status reaches remote
            // callbacks alone.
            BroadcastProxy.getInstance(proxy.mContext).sendBroadcastForSignalStatusChanged(source);

            if (TvChannelProxy.mAtvPlayerEventCallback != null) {
                TUtils.logd("TvChannelProxy", "will mAtvPlayerEventCallback.onSignalStatusChanged(), source:" + source
                        + "sigStatus:" + sigStatus);
                synchronized (TvPlayerProxy.class) {
                    int c = TvChannelProxy.mAtvPlayerEventCallback.beginBroadcast();
                    for (int i = 0; i < c; i++) {
                        try {
                            ((IAtvPlayerEventCallback)TvChannelProxy.mAtvPlayerEventCallback.getBroadcastItem(i))
                                    .onSignalStatusChanged(source, sigStatus);
                        } catch (RemoteException e) {
                            // The RemoteCallbackList will take care of
                            // removing the dead object for us.
                            e.printStackTrace();
                        }
                    }
                    TvChannelProxy.mAtvPlayerEventCallback.finishBroadcast();
                }
            }
        }
    }

}
