/*
 * Handles the platform's TOT update, which carries no data: it sends a system broadcast, then
 * calls OnToTUpdate on every remote ITOTUpdateCallBack registered in
 * TvChannelProxy.clientTOTUpdateCallbacks.
 */
package com.ralsadex.tvservice.proxy;

import android.os.RemoteException;

import com.ralsadex.tosapi.listener.OnTOTUpdateListener;
import com.ralsadex.tvmanager.ITOTUpdateCallBack;
import com.ralsadex.tvservice.BroadcastProxy;

import tvos.tv.TUtils;

public class TvChannelProxy$TOTUpdateListener implements OnTOTUpdateListener {
    final TvChannelProxy proxy;

    public TvChannelProxy$TOTUpdateListener(TvChannelProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public void OnToTUpdate() {
        TUtils.logd("TvChannelProxy", "rengb******TvPlayerProxy,OnToTUpdate()");
        BroadcastProxy.getInstance(proxy.mContext).sendBroadcastForTOTUpdate();
        // The client loop holds the TvPlayerProxy class lock so its beginBroadcast/finishBroadcast
        // pair does not overlap another; a failing client is logged and skipped.
        synchronized (TvPlayerProxy.class) {
            int c = TvChannelProxy.clientTOTUpdateCallbacks.beginBroadcast();
            for (int i = 0; i < c; i++) {
                try {
                    ((ITOTUpdateCallBack)TvChannelProxy.clientTOTUpdateCallbacks.getBroadcastItem(i))
                            .OnToTUpdate();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            TvChannelProxy.clientTOTUpdateCallbacks.finishBroadcast();
        }
    }
}
