/*
 * Forwards the platform's audio-language update to every remote IAudioLanguageListener registered
 * on TvChannelProxy; unlike the other relays it sends no system broadcast, and the event carries
 * no data.
 */
package com.ralsadex.tvservice.proxy;

import android.os.RemoteException;

import com.ralsadex.tosapi.listener.OnAudioLanguageListener;
import com.ralsadex.tvmanager.IAudioLanguageListener;

import tvos.tv.TUtils;

class TvChannelProxy$AudioLanguageListener implements OnAudioLanguageListener {
    final TvChannelProxy proxy;

    TvChannelProxy$AudioLanguageListener(TvChannelProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public void onAudioLangUpdate() {
        TUtils.logd("TvChannelProxy", "onAudioLangUpdate:" + TvChannelProxy.mAudioLangListener);
        if (TvChannelProxy.mAudioLangListener != null) {
            // The TvPlayerProxy class lock keeps this broadcast from overlapping another
            // beginBroadcast on the same list.
            synchronized (TvPlayerProxy.class) {
                int c = TvChannelProxy.mAudioLangListener.beginBroadcast();
                for (int i = 0; i < c; i++) {
                    try {
                        ((IAudioLanguageListener)TvChannelProxy.mAudioLangListener.getBroadcastItem(i))
                                .onAudioLangUpdate();
                    } catch (RemoteException e) {
                        // A failed client is skipped and the rest are still notified.
                        e.printStackTrace();
                    }
                }
                TvChannelProxy.mAudioLangListener.finishBroadcast();
            }
        }
    }

}
