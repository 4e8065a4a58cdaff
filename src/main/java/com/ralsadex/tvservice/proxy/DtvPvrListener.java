/*
 * Relays each PVR notification from the platform to every client callback in DtvPvrProxy's shared
 * RemoteCallbackList, doing the broadcast under the DtvPvrProxy class lock.
 */
package com.ralsadex.tvservice.proxy;

import android.os.RemoteException;

import com.ralsadex.tosapi.listener.OnDtvPvrListener;
import com.ralsadex.tvmanager.IDtvPvrListener;

import tvos.tv.TUtils;

public class DtvPvrListener implements OnDtvPvrListener {

    final DtvPvrProxy proxy;

    public DtvPvrListener(DtvPvrProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public void onPvrNotify(int pvrNotifyCode, int param1, int param2) {
        TUtils.logd("DtvPvrProxy", "PvrListener:" + DtvPvrProxy.mPvrRemoteCallback);
        // With no callback list there is nobody to notify, so nothing is locked or broadcast.
        if (DtvPvrProxy.mPvrRemoteCallback == null)
            return;

        // RemoteCallbackList allows only one beginBroadcast/finishBroadcast pair at a time, so the
        // class lock stops two notifications arriving on different threads from overlapping.
        synchronized (DtvPvrProxy.class) {
            final int N = DtvPvrProxy.mPvrRemoteCallback.beginBroadcast();
            for (int i = 0; i < N; i++) {
                try {
                    DtvPvrProxy.mPvrRemoteCallback.getBroadcastItem(i).onPvrNotify(pvrNotifyCode, param1, param2);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            DtvPvrProxy.mPvrRemoteCallback.finishBroadcast();
        }
    }
}
