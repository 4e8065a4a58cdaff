/*
 * Wraps the platform TvPlayerApi and DtvPlayerApi behind methods that use the tvmanager enum
 * types. Getters turn raw ints from the APIs into enum constants by ordinal. Each getter
 * bound-checks the value and falls back to a fixed default constant when the value is out of
 * range, when the API object is null, or, in some methods, when the call throws. Most setters go
 * the other way and pass an enum's ordinal down. DTV audio and video calls that take an index
 * always pass 0. One shared instance is handed out by getInstance, and setLocation also announces
 * the new location through BroadcastProxy.
 */
package com.ralsadex.tvservice.proxy;

import android.content.Context;
import android.view.Surface;

import com.ralsadex.tosapi.atv.TvPlayerApi;
import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tosapi.dtv.DtvPlayerApi;
import com.ralsadex.tosapi.model.AudioInfo;
import com.ralsadex.tosapi.model.AudioLanguageInfo;
import com.ralsadex.tosapi.model.SignalInfo;
import com.ralsadex.tosapi.model.VideoResolution;
import com.ralsadex.tvmanager.vo.AudioLangInfo;
import com.ralsadex.tvmanager.vo.DtvProgramSignalInfo;
import com.ralsadex.tvmanager.vo.EnTCLAudioChannel;
import com.ralsadex.tvmanager.vo.EnTCLAvVideoInput;
import com.ralsadex.tvmanager.vo.EnTCLDolbyAudioInfo;
import com.ralsadex.tvmanager.vo.EnTCLDtvType;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLLanguage;
import com.ralsadex.tvmanager.vo.EnTCLLocation;
import com.ralsadex.tvmanager.vo.EnTCLMemberServiceType;
import com.ralsadex.tvmanager.vo.EnTCLProjectType;
import com.ralsadex.tvmanager.vo.EnTCLSignalScanType;
import com.ralsadex.tvmanager.vo.EnTCLSignalStatus;
import com.ralsadex.tvmanager.vo.EnTCLSourceName;
import com.ralsadex.tvmanager.vo.EnTCLWindow;
import com.ralsadex.tvmanager.vo.VideoInfo;
import com.ralsadex.tvservice.BroadcastProxy;

import tvos.tv.TUtils;

public class TvPlayerProxy {
    private static final String TAG = "TvPlayerProxy";

    // Define input source device plug in or not.
    static final int HP_PLUG_IN = 1229;

    // Define input source device plug out or not.
    static final int HP_PLUG_OUT = 1230;

    // Define power off time.
    static final int POWER_OFF_TIME = 1056;

    /**
     * Created lazily by getInstance, so the Context given on the first call is the one kept in
     * mContext.
     */
    private static TvPlayerProxy sInstance;
    private Context mContext;
    /**
     * Static, so each constructor call reassigns it for the whole class rather than for one
     * instance.
     */
    private static DtvPlayerApi dtvPlayerApi;
    private TvPlayerApi tvPlayerApi;
    private TvChannelApi tvChannelApi;

    public TvPlayerProxy(Context ctx) {
        mContext = ctx;
        dtvPlayerApi = DtvPlayerApi.getInstance();
        tvPlayerApi = TvPlayerApi.getInstance();
    }

    /**
     * Uses double-checked locking, so only the first call constructs the proxy and ctx arguments
     * on later calls are ignored.
     */
    public static TvPlayerProxy getInstance(Context ctx) {
        if (sInstance == null) {
            synchronized (TvPlayerProxy.class) {
                if (sInstance == null)
                    sInstance = new TvPlayerProxy(ctx);
            }
        }
        return sInstance;
    }

    public void enableSignalForChildrenMode(boolean enable) {
        int ret = -1;
        if (tvPlayerApi != null)
            tvPlayerApi.enableSignalForChildrenMode(enable);
        TUtils.logd(TAG, "enableSignalForChildrenMode: " + enable + ", ret: " + ret);
    }

    public boolean facSetDtvTypeAndSelectProgram(EnTCLDtvType type, int index) {
        return false;
    }

    public EnTCLAvVideoInput getAvVideoInput() {
        EnTCLAvVideoInput ret = EnTCLAvVideoInput.EN_TCL_AV_AUTO;
        try {
            int index = -1;
            if (tvPlayerApi != null && tvPlayerApi != null) {
                index = tvPlayerApi.getAvVideoInput();
                // The bound excludes EN_TCL_AV_MAX itself. A raw value at or above its ordinal, a
                // negative value such as -1, a null API and any thrown exception all yield
                // EN_TCL_AV_AUTO.
                if (index >= 0 && index < EnTCLAvVideoInput.EN_TCL_AV_MAX.ordinal())
                    ret = EnTCLAvVideoInput.values()[index];
            }
        } catch (Exception e) {
        }
        return ret;
    }

    public boolean getChildrenMode() {
        return tvPlayerApi.getChildrenMode();
    }

    public DtvProgramSignalInfo getCurrentSignalInfo() {
        SignalInfo signalInfo = new SignalInfo();
        DtvProgramSignalInfo dtvProgramSignalInfo = new DtvProgramSignalInfo();
        // Fields are copied only when getSignalInfo returns 0. On any other code the caller gets a
        // DtvProgramSignalInfo with whatever defaults its constructor sets.
        if(dtvPlayerApi.getSignalInfo(signalInfo) == 0) {
            dtvProgramSignalInfo.signalquality = signalInfo.getSigQuality();
            dtvProgramSignalInfo.signalStrength = signalInfo.getSigStrength();
            dtvProgramSignalInfo.is_subtitle_on = signalInfo.getSubtitleEnable();
            dtvProgramSignalInfo.is_teletext_on = signalInfo.getTeletextEnable();
        }
        return dtvProgramSignalInfo;
    }

    public EnTCLDolbyAudioInfo getDolbyAudioInfo() {
        EnTCLDolbyAudioInfo dolbyAudioInfo = EnTCLDolbyAudioInfo.EN_TCL_NONE;
        int cur = dtvPlayerApi.getDolbyAudioInfo();
        // Checks against values().length rather than a _MAX constant, so every constant including
        // the last can be returned. A raw -1 leaves EN_TCL_NONE.
        if (cur > -1 && cur < EnTCLDolbyAudioInfo.values().length) {
            TUtils.logd(TAG, "getDolbyAudioInfo dolbyAudioInfo == " + EnTCLDolbyAudioInfo.values()[cur]);
            dolbyAudioInfo = EnTCLDolbyAudioInfo.values()[cur];
        }
        TUtils.logd(TAG, "getDolbyAudioInfo " + dolbyAudioInfo);

        return dolbyAudioInfo;
    }

    /**
     * Reads audio info for index 0; the MTS value is used directly as an ordinal of
     * EnTCLAudioChannel. A value outside the enum's range maps to EN_TCL_AUDIO_CHANNEL_STEREO.
     */
    public EnTCLAudioChannel getDtvAudioChannel() {
        AudioInfo audioInfo = new AudioInfo();
        int ret = dtvPlayerApi.getAudioInfo(0, audioInfo);
        int mtstype = audioInfo.getMts();
        TUtils.logd(TAG, "getDtvOutputMode mts is " + mtstype);
        TUtils.logd(TAG, "ret = " + ret);
        if (mtstype < 0 || mtstype >= EnTCLAudioChannel.values().length)
            return EnTCLAudioChannel.EN_TCL_AUDIO_CHANNEL_STEREO;
        return EnTCLAudioChannel.values()[mtstype];
    }

    public AudioLangInfo getDtvAudioLangInfo() {
        AudioLangInfo result = null;
        AudioLanguageInfo audioLanguageInfo = dtvPlayerApi.getDtvAudioLangInfo();
        // Returns null when the DTV API has no language info; otherwise only the total count and
        // the current index are carried over.
        if (audioLanguageInfo != null) {
            int totalNumber = audioLanguageInfo.getTotalNumber();
            int currentAudioLangIndex = audioLanguageInfo.getCurrentAudioLangIndex();
            result = new AudioLangInfo(totalNumber, currentAudioLangIndex);
        }
        TUtils.logd(TAG, "getDtvAudioLangInfo audioinfo is " + result);
        return result;
    }

    /**
     * Passes the enum through unchanged, with no ordinal conversion.
     */
    public EnTCLLanguage getFirstAudioLanguage() {
        return dtvPlayerApi.getFirstAudioLanguage();
    }

    public EnTCLSourceName getInputSourceName(EnTCLInputSource source) {
        int ret = EnTCLSourceName.EN_TCL_SOURCE_NAME_OTHER.ordinal();
        try {
            if (tvPlayerApi != null) {
                ret = tvPlayerApi.getInputSourceName(source.ordinal());
                // Results at or above EN_TCL_SOURCE_NAME_MAX's ordinal, negative results, a null
                // API and thrown exceptions all end at EN_TCL_SOURCE_NAME_OTHER.
                if(ret >= 0 && ret < EnTCLSourceName.EN_TCL_SOURCE_NAME_MAX.ordinal())
                    return EnTCLSourceName.values()[ret];
            }
        } catch (Exception e) {
        }
        return EnTCLSourceName.EN_TCL_SOURCE_NAME_OTHER;
    }

    public EnTCLMemberServiceType getLastServiceType() {
        EnTCLMemberServiceType ret = EnTCLMemberServiceType.EN_TCL_DTV;
        try {
            // Any exception from this call is swallowed below, so the result then stays
            // EN_TCL_DTV. Values outside 0 to EN_TCL_MAX's ordinal minus one also leave
            // EN_TCL_DTV.
            int serviceTypeInt = tvPlayerApi.getLastServiceType();
            if (serviceTypeInt >= 0 && serviceTypeInt < EnTCLMemberServiceType.EN_TCL_MAX.ordinal())
                ret = EnTCLMemberServiceType.values()[serviceTypeInt];
        } catch (Exception e) {
        }
        TUtils.logd(TAG, "getLastServiceType is:" + ret);
        return ret;
    }

    public EnTCLLocation getLocation() {
        EnTCLLocation ret = EnTCLLocation.EN_HOME;
        try {
            int locationInt = -1;
            if (tvPlayerApi != null){
                locationInt = tvPlayerApi.getLocation();
                // EN_MAX's ordinal and anything above it are excluded, so those values, negatives,
                // a null API and thrown exceptions all give EN_HOME.
                if (locationInt >= 0 && locationInt < EnTCLLocation.EN_MAX.ordinal())
                    ret = EnTCLLocation.values()[locationInt];
            }
        } catch (Exception e) {
        }
        return ret;
    }

    public EnTCLProjectType getProjectType() {
        return  null;
    }

    public EnTCLLanguage getSecondAudioLanguage() {
        return dtvPlayerApi.getSecondAudioLanguage();
    }

    public EnTCLSignalStatus getSignalStatus(EnTCLWindow window) {
        int state = 0;
        if (tvPlayerApi != null) {
            state = tvPlayerApi.getSignalStatus();
        }
        TUtils.logd(TAG, "isSignalStable:" + state);
        // A null API leaves state at 0, which maps to the first EnTCLSignalStatus constant.
        // Negatives and values past the end of the enum give EN_TCL_NULL.
        if (state > -1 && state < EnTCLSignalStatus.values().length)
            return EnTCLSignalStatus.values()[state];
        else
            return EnTCLSignalStatus.EN_TCL_NULL;
    }

    public boolean getSupportChildrenMode() {
        boolean ret = false;
        if (tvPlayerApi != null)
            ret = tvPlayerApi.getSupportChildrenMode();
        TUtils.logd(TAG, "getSupportChildrenMode..." + ret);
        return ret;
    }

    /**
     * Returns null when the API is null or reports no resolution for index 0. An out-of-range scan
     * type becomes EN_TCL_NONE, while width, height and frame rate are passed through unchanged.
     */
    public VideoInfo getVideoInfo() {
        EnTCLSignalScanType scanType = EnTCLSignalScanType.EN_TCL_NONE;
        VideoResolution resolution = null;
        if (tvPlayerApi != null)
            resolution = tvPlayerApi.getVideoResolution(0);
        VideoInfo info = null;
        if (resolution != null) {
            int videoWidth = resolution.hResolution;
            int videoHeight = resolution.vResolution;
            int videoFrameRate = resolution.frameRate;
            int videoScanType = resolution.scanType;
            if (videoScanType > -1 && videoScanType < EnTCLSignalScanType.values().length)
                scanType = EnTCLSignalScanType.values()[videoScanType];
            info = new VideoInfo(videoWidth, videoHeight, videoFrameRate, scanType, false, false, null);
        }
        return info;
    }

    public boolean isDTMBSupport() {
        return true;
    }

    public boolean isInserted(EnTCLInputSource source) {
        int ret = -1;
        int index = source.ordinal();
        if (tvPlayerApi != null)
            ret = tvPlayerApi.isInsert(index);
        // Only a positive isInsert result counts as inserted. Zero, negatives, and the -1 that
        // remains when the API is null all give false.
        return ret>0;
    }

    /**
     * Judge if the given window's signal is stable
     *
     * @param window window of the signal to be inspected
     * @return whether the given window's signal is stable
     */
    public boolean isSignalStable(EnTCLWindow window) {
        int state = tvPlayerApi.getSignalStatus();
        TUtils.logd(TAG, "isSignalStable:" + state);
        // True only for raw status 4; every other raw value is reported as unstable, including
        // values that getSignalStatus maps to other constants.
        if (state == 4)
            return true;
        return false;
    }

    public boolean middleWareFinalize() {
        return false;
    }

    /**
     * Sends the ordinal down; a null API or a thrown exception makes the call silently do nothing.
     */
    public void setAvVideoInput(EnTCLAvVideoInput value) {
        try {
            if (tvPlayerApi != null)
                tvPlayerApi.setAvVideoInput(value.ordinal());
        } catch (Exception e) {
        }
    }

    public void setChildrenMode(boolean enable) {
        tvPlayerApi.setChildrenMode(enable);
    }

    /**
     * Inverse of getDtvAudioChannel: the enum's ordinal is written as the MTS of audio index 0,
     * and the result code is only logged.
     */
    public void setDtvAudioChannel(EnTCLAudioChannel channel) {
        int mtstype = channel.ordinal();
        TUtils.logd(TAG, "setDtvOutputMode mtstype is " + mtstype);
        int ret = dtvPlayerApi.setMTS(0, mtstype);
        TUtils.logd(TAG, "set MTS,  ret =" + ret);
    }

    public void setDtvAudioLangInfo(int audioId) {
        // Selects the audio language at position audioId for index 0; the result is visible only
        // in the log.
        int result = dtvPlayerApi.setDtvAudioLangByIndex(0, audioId);
        TUtils.logd(TAG, "setDtvAudioLangInfo(" + audioId + ")=" + result);
    }

    public void setFirstAudioLanguage(EnTCLLanguage language) {
        dtvPlayerApi.setFirstAudioLanguage(language);
    }

    /**
     * Sends both ordinals; a null API or a thrown exception silently leaves the name unchanged.
     */
    public void setInputSourceName(EnTCLInputSource source, EnTCLSourceName name) {
        try {
            if (tvPlayerApi != null)
                tvPlayerApi.setInputSourceName(source.ordinal(), name.ordinal());
        } catch (Exception e) {
        }
    }

    /**
     * Stores the ordinal; getLastServiceType maps an int from the API back through the same enum's
     * ordinals.
     */
    public void setLastServiceType(EnTCLMemberServiceType type) {
        tvPlayerApi.setLastServiceType(type.ordinal());
    }

    public void setLocation(EnTCLLocation location) {
        try {
            if (tvPlayerApi != null)
                tvPlayerApi.setLocation(location.ordinal());
            // The broadcast is sent even when the API is null. Its own failure is logged and kept
            // from escaping, and the outer catch swallows anything thrown by setLocation.
            try {
                BroadcastProxy.getInstance(mContext).sendBroadcastForLocationChange(location.ordinal());
            } catch (Exception e) {
                TUtils.logd(TAG, "A Error occured when sendBroadcast for sendBroadcastForLocationChange");
            }
        } catch (Exception e) {
        }
    }

    public void setSecondAudioLanguage(EnTCLLanguage language) {
        dtvPlayerApi.setSecondAudioLanguage(language);
    }

    public boolean setSurface(Surface surface) {
        return false;
    }

}
