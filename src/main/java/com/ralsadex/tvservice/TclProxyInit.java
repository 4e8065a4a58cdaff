/*
 * Makes sure the player API singleton is obtained once per process before the proxy layer is used,
 * and shares one TclProxyInit through a lazily created singleton.
 */
package com.ralsadex.tvservice;

import android.content.Context;

import com.ralsadex.tosapi.atv.TvPlayerApi;

import java.util.ArrayList;
import java.util.List;

public class TclProxyInit {
    private static final String TAG = "TclProxyInit";

    public static boolean systemInit = false;
    private static TclProxyInit sInstance = null;

    private Context mContext;
    private boolean callBackDebug = true;
    private List callBacks = new ArrayList();

    public TclProxyInit(Context context) {
        mContext = context;
        // systemInit is static, so SystemReady runs once per process for as long as the flag stays
        // true; the stored context belongs to each instance.
        if (!systemInit) {
            SystemReady();
            systemInit = true;
        }
    }

    public void SystemReady() {
        TvPlayerApi.getInstance();
    }

    public static TclProxyInit getInstance(Context context) {
        if (sInstance == null) {
            synchronized (TclProxyInit.class) {
                if (sInstance == null) {
                    sInstance = new TclProxyInit(context);
                }
            }
        }
        return sInstance;
    }
}
