package com.ralsadex.tvmanager;

import android.content.Context;

import com.ralsadex.tosapi.dtv.Tuner;
import com.ralsadex.tvmanager.vo.EnTCLDtvType;

/**
 * The DTV type is the chip's tuner, whose id is the EnTCLDtvType ordinal. An unknown id reads as
 * DVB-C, as in TvChannelApi.
 */
public class TDtvTypeManager {

    private static TDtvTypeManager sInstance = null;

    private final Tuner mTuner;

    private TDtvTypeManager() {
        mTuner = Tuner.getInstance();
    }

    public static TDtvTypeManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (TDtvTypeManager.class) {
                if (sInstance == null) {
                    sInstance = new TDtvTypeManager();
                }
            }
        }
        return sInstance;
    }

    public EnTCLDtvType getDtvType() {
        int tuner = mTuner.getTuner();
        if (tuner >= 0 && tuner < EnTCLDtvType.values().length) {
            return EnTCLDtvType.values()[tuner];
        }
        return EnTCLDtvType.EN_TCL_DVBC;
    }

    public void setDtvType(EnTCLDtvType type) {
        mTuner.setTuner(type.ordinal());
    }
}
