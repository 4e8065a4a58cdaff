/*
 * Relays the platform's input-source switch result. It announces the target source with a system
 * broadcast, then calls every remote IInputSourceSwitchCallback in TvChannelProxy's shared list
 * with the target and the result code. A null event is ignored, and the client loop runs under the
 * TvPlayerProxy class lock so it cannot overlap another broadcast on that list.
 */
package com.ralsadex.tvservice.proxy;

import android.os.RemoteException;

import com.ralsadex.tosapi.listener.OnInputSourceSwitchListener;
import com.ralsadex.tosapi.model.SourceSwitchEvent;
import com.ralsadex.tvmanager.IInputSourceSwitchCallback;
import com.ralsadex.tvservice.BroadcastProxy;

import tvos.tv.TUtils;

public class TvChannelProxy$InputSourceSwitchListener implements OnInputSourceSwitchListener {
    final TvChannelProxy proxy;

    public TvChannelProxy$InputSourceSwitchListener(TvChannelProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public void onSwitch(final SourceSwitchEvent sourceSwitchEvent) {

        if (sourceSwitchEvent != null) {
            int targetSource = sourceSwitchEvent.getTargetSource();
            int result = sourceSwitchEvent.getResult();
            TUtils.logd("TvChannelProxy", "will mInputSourceSwitchCallback.onSwitch(), targetSource: " + targetSource
                    + ", result: " + result);
            // The broadcast carries only the target source; the result code is passed only to
            // remote callbacks.
            BroadcastProxy.getInstance(proxy.mContext).sendBroadcastForInputSourceChanged(targetSource);
            synchronized (TvPlayerProxy.class) {
                int c = TvChannelProxy.mInputSourceSwitchCallback.beginBroadcast();
                for (int i = 0; i < c; i++) {
                    try {
                        ((IInputSourceSwitchCallback)TvChannelProxy.mInputSourceSwitchCallback.getBroadcastItem(i))
                                .onSwitch(targetSource, result);
                    } catch (RemoteException e) {
                        // The RemoteCallbackList will take care of removing
                        // the dead object for us.
                        e.printStackTrace();
                    }
                }
                TvChannelProxy.mInputSourceSwitchCallback.finishBroadcast();
            }
        }
    }

}
