/*
 * Lazily created singleton. On the first getInstance it fetches the TV service's channel proxy,
 * and it then passes each scaleVideoWindow call to that proxy with the window's ordinal and the
 * rectangle's x, y, width and height.
 */
package com.ralsadex.tvmanager;

import android.content.Context;
import android.os.RemoteException;

import com.ralsadex.tvmanager.aidl.ITvChannelProxy;
import com.ralsadex.tvmanager.vo.EnTCLWindow;
import com.ralsadex.tvmanager.vo.VideoWindowRect;

import tvos.tv.TManager;

/**
 * Picture calls, sent to the TV service's channel proxy; the window goes as its ordinal.
 */
public class TTvPictureManager {

    private static TTvPictureManager sInstance = null;

    private ITvChannelProxy mIChannelProxy;

    private TTvPictureManager(Context context) {
        try {
            // A RemoteException here is only printed and leaves mIChannelProxy null for the life
            // of the singleton, because the instance is never rebuilt.
            mIChannelProxy = TManager.getInstance(context).getTvService().getTvChannelProxy();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the first caller's context is used; contexts passed on later calls are ignored.
     */
    public static TTvPictureManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (TTvPictureManager.class) {
                if (sInstance == null) {
                    sInstance = new TTvPictureManager(context);
                }
            }
        }
        return sInstance;
    }

    public void scaleVideoWindow(EnTCLWindow window, VideoWindowRect rect) {
        try {
            mIChannelProxy.scaleVideoWindow(window.ordinal(), rect.x, rect.y, rect.width, rect.height);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
