/*
 * Serves the TV service's binder interface and hands out the EPG, channel and event-register
 * objects. Construction stores the context in a static field and passes it to EventNotify. On the
 * first construction in the process, it also loads the player system and fetches the channel,
 * player and EPG proxies. Each getter returns its cached object, or fetches the shared instance on
 * first use.
 */
package com.ralsadex.tvservice;

import android.content.Context;

import com.ralsadex.tosapi.atv.TvPlayerApi;
import com.ralsadex.tosapi.listener.EventNotify;
import com.ralsadex.tvmanager.ITclTvService;
import com.ralsadex.tvmanager.aidl.IDtvEpgProxy;
import com.ralsadex.tvmanager.aidl.ITvChannelProxy;
import com.ralsadex.tvservice.proxy.DtvEpgProxy;
import com.ralsadex.tvservice.proxy.TvChannelProxy;
import com.ralsadex.tvservice.proxy.TvPlayerProxy;

import tvos.tv.TUtils;
import tvos.tv.event.ITEventRegister;
import tvos.tv.event.TEventRegister;

public class TclTvService extends ITclTvService.Stub {

    private static final String TAG = "TclTvService";

    public static boolean systemInit = false;

    /**
     * Static, so each new instance replaces the context that every instance uses.
     */
    private static Context mContext;

    private TvPlayerProxy tvPlayerProxy;
    private TEventRegister tEventRegister;
    private TvChannelProxy channelProxy;
    private DtvEpgProxy dtvEpgProxy;

    public TclTvService(Context context) {
        TUtils.logd(TAG, "TvService constructor executing...");
        mContext = context;
        EventNotify.setContext(mContext);
        // When an earlier instance has already run SystemReady, this one skips it, and its proxy
        // fields stay null until the getters fill them.
        if (!systemInit) {
            SystemReady();
            systemInit = true;
        }
    }

    public void SystemReady() {
        TvPlayerApi.getInstance().loadSystem();
        channelProxy = TvChannelProxy.getInstance(mContext);
        tvPlayerProxy = TvPlayerProxy.getInstance(mContext);
        dtvEpgProxy = DtvEpgProxy.getInstance();
    }

    @Override
    public IDtvEpgProxy getDtvEpgProxy() {
        if (dtvEpgProxy == null) {
            dtvEpgProxy = DtvEpgProxy.getInstance();
        }
        return dtvEpgProxy;
    }

    @Override
    public ITEventRegister getTEventRegister() {
        if (tEventRegister == null) {
            tEventRegister = TEventRegister.getInstance(mContext);
        }
        return tEventRegister;
    }

    @Override
    public ITvChannelProxy getTvChannelProxy() {
        if (channelProxy == null) {
            channelProxy = TvChannelProxy.getInstance(mContext);
        }
        return channelProxy;
    }
}
