/*
 * Receives generic function notices from the platform, each identified by a code and two integer
 * arguments, and relays them. A few codes also trigger a dedicated system broadcast. Every code,
 * known or not, is forwarded unchanged to the remote ITvFunctionListener clients in
 * TvChannelProxy's shared list.
 */
package com.ralsadex.tvservice.proxy;

import android.os.RemoteException;

import com.ralsadex.tosapi.listener.OnTvFunctionListener;
import com.ralsadex.tvmanager.ITvFunctionListener;
import com.ralsadex.tvservice.BroadcastProxy;

import tvos.tv.TUtils;

public class TvChannelProxy$TvFunctionListener implements OnTvFunctionListener {
    final TvChannelProxy proxy;

    public TvChannelProxy$TvFunctionListener(TvChannelProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public void onFunctionNotify(final int what, final int arg1, final int arg2) {

        TUtils.logd("TvChannelProxy", "onFunctionNotify:" + TvChannelProxy.mFunctionRemoteCallback + "what==" + what);
        // HP_PLUG_IN and HP_PLUG_OUT send broadcasts without arguments; POWER_OFF_TIME passes arg1
        // and drops arg2. Any other code sends no broadcast.
        if (what == TvPlayerProxy.HP_PLUG_IN) {
            BroadcastProxy.getInstance(proxy.mContext).sendBroadcastForHpPlugIn();
        } else if (what == TvPlayerProxy.HP_PLUG_OUT) {
            BroadcastProxy.getInstance(proxy.mContext).sendBroadcastForHpPlugOut();
        } else if (what == TvPlayerProxy.POWER_OFF_TIME) {
            BroadcastProxy.getInstance(proxy.mContext).sendBroadcastForPowerOff(arg1);
        }
        if (TvChannelProxy.mFunctionRemoteCallback != null) {
            // Clients are called under the TvPlayerProxy class lock, receiving what, arg1 and arg2
            // as given.
            synchronized (TvPlayerProxy.class) {
                int c = TvChannelProxy.mFunctionRemoteCallback.beginBroadcast();
                for (int i = 0; i < c; i++) {
                    try {
                        ((ITvFunctionListener)TvChannelProxy.mFunctionRemoteCallback.getBroadcastItem(i))
                                .onFunctionNotify(what, arg1, arg2);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                TvChannelProxy.mFunctionRemoteCallback.finishBroadcast();
            }
        }
    }
}
