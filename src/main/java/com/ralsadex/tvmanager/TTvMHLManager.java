/*
 * Provides MHL port status, CBUS status, IR key forwarding and the auto-switch setting through a
 * lazily created shared instance backed by the MHL API. Each call checks the API handle, logs the
 * handle along with the raw result, and maps the int result to a boolean. Status queries count
 * only positive values as true, while IR key processing counts anything but -1 as true.
 */
package com.ralsadex.tvmanager;

import android.content.Context;

import com.ralsadex.tosapi.atv.TvMHLApi;

import tvos.tv.TUtils;

public class TTvMHLManager {

    /**
     * Static, so the single constructor run sets it and the instance shares it.
     */
    private static TvMHLApi tvMHLApi;
    private static TTvMHLManager sInstance = null;
    private static final String TAG = "TTvMHLManager";
    private Context mContext;

    private TTvMHLManager(Context context) {
        mContext = context;
        tvMHLApi = TvMHLApi.getInstance();
    }

    public static TTvMHLManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (TTvMHLManager.class) {
                if (sInstance == null) {
                    sInstance = new TTvMHLManager(context);
                }
            }
        }

        return sInstance;
    }



    public boolean CbusStatus() {
        int ret = -1;
        if (tvMHLApi != null) {
            ret = tvMHLApi.CbusStatus();
        }

        TUtils.logd(TAG, "CbusStatus: " + tvMHLApi + ", ret: " + ret);
        // A missing API keeps ret at -1, so this returns false; a result of 0 also returns false.
        return (ret > 0);
    }

    public boolean IRKeyProcess(int keyCode,boolean intercepted) { 
        int ret = -1;
        if (tvMHLApi != null) {
            ret = tvMHLApi.IRKeyProcess(keyCode, intercepted);
        }

        TUtils.logd(TAG, "IRKeyProcess: " + tvMHLApi + ", ret: " + ret);
        // Success here means any result except -1, so a result of 0 counts as handled.
        return (ret != -1);
    }
    
     
    public boolean IsMhlPortInUse() {
        
        int ret = -1;
        if (tvMHLApi != null) {
            ret = tvMHLApi.IsMhlPortInUse();
        }

        TUtils.logd(TAG, "IsMhlPortInUse: " + tvMHLApi + ", ret: " + ret);
        return (ret > 0);
    } 
    
    public boolean getAutoSwitch() {
        
        int ret = -1;
        if (tvMHLApi != null) {
            ret = tvMHLApi.getAutoSwitch();
        }

        TUtils.logd(TAG, "getAutoSwitch: " + tvMHLApi + ", ret: " + ret);
        return (ret > 0);
    } 
    
    /**
     * The API result is only logged, so callers cannot tell whether the setting took effect.
     */
    public void setAutoSwitch(boolean enabled) {
        int ret = -1;
        if (tvMHLApi != null) {
            ret = tvMHLApi.setAutoSwitch(enabled);
        }

        TUtils.logd(TAG, "setAutoSwitch: " + tvMHLApi + ", ret: " + ret);
    }
    
    
    public void setDebugMode(boolean enabled) {
    }
    
    

}
