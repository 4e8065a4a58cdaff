/*
 * Turns picture-in-picture on and off and reports whether it is enabled, through a lazily created
 * shared instance backed by the PIP API. The methods check the API handle, pass sources as enum
 * ordinals, log their results, and convert int codes into booleans or into an EnTCLPipReturn.
 */
package com.ralsadex.tvmanager;

import android.content.Context;

import com.ralsadex.tosapi.atv.TvPipPopApi;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLPipReturn;

import tvos.tv.TUtils;

public class TTvPipPopManager {

    private static TvPipPopApi tvPipPopApi;
    private static TTvPipPopManager sInstance = null;
    private static final String TAG = "TTvPipPopManager";
    private Context mContext;

    private TTvPipPopManager (Context context) {
        mContext = context;
        tvPipPopApi = TvPipPopApi.getInstance();
    }

    public static TTvPipPopManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (TTvPipPopManager.class) {
                if (sInstance == null) {
                    sInstance = new TTvPipPopManager (context);
                }
            }
        }

        return sInstance;
    }

    public boolean disablePip() {     
        
        int ret = -1;
        if (tvPipPopApi != null) {
            ret = tvPipPopApi.disablePip();
        }

        TUtils.logd(TAG, "disablePip: " + tvPipPopApi + ", ret: " + ret);
        // Any result except -1 counts as success; a missing API returns false.
        return (ret != -1);
    }   

    
    /**
     * The returned index picks an EnTCLPipReturn by position. Only indices from 0 up to one below
     * the number of constants are mapped. An index of -1, an index that is too large, or a missing
     * API gives EN_TCL_PIP_NOT_SUPPORT. With five constants, for example, index 4 maps to the last
     * one and index 5 falls back.
     */
    public EnTCLPipReturn enablePipTV(EnTCLInputSource mainSrc,
            EnTCLInputSource subSrc, int srcType, int view, int pos,
            int packetId) {
        int index = -1;
        EnTCLPipReturn returnType  = EnTCLPipReturn.EN_TCL_PIP_NOT_SUPPORT;
        if (tvPipPopApi != null) {
            index = tvPipPopApi.enablePipTv(mainSrc.ordinal(), subSrc.ordinal(), srcType, view, pos, packetId);
            if(index > -1 && index < EnTCLPipReturn.values().length){
              returnType  = EnTCLPipReturn.values()[index];
            }
        }

        TUtils.logd(TAG, "enablePipTV: " + returnType );
        return returnType;
    }
    
    public boolean isPipModeEnabled() {
        
        int ret = -1;
        if (tvPipPopApi != null) {
            ret = tvPipPopApi.getPipModeEnabled();
        }

        TUtils.logd(TAG, "isPipModeEnabled: " + tvPipPopApi + ", ret: " + ret);
        // Only positive results mean enabled, so 0 and the -1 default both give false.
        return (ret > 0);
    } 

}
