/*
 * Exposes TV source, signal, audio-language, children-mode and display settings through one lazily
 * created shared instance that forwards each call to platform managers. The constructor pulls the
 * TV service, its channel proxy, the common manager and the channel manager from a TManager built
 * for the given Context, and takes the video API from its own singleton. Nearly every method is a
 * one-line pass-through to the common manager. Switching the input source instead goes through the
 * video API, which receives the enum ordinal. Callers must obtain the object through getInstance,
 * which can return null when construction fails.
 */
package com.ralsadex.tvmanager;

import android.content.Context;
import android.os.RemoteException;
import android.view.SurfaceHolder;

import com.ralsadex.tosapi.atv.TvVideoApi;
import com.ralsadex.tvmanager.aidl.ITvChannelProxy;
import com.ralsadex.tvmanager.vo.AudioLangInfo;
import com.ralsadex.tvmanager.vo.EnTCLAudioChannel;
import com.ralsadex.tvmanager.vo.EnTCLAvVideoInput;
import com.ralsadex.tvmanager.vo.EnTCLBridgeTiming;
import com.ralsadex.tvmanager.vo.EnTCLDolbyAudioInfo;
import com.ralsadex.tvmanager.vo.EnTCLEdidVersion;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLLanguage;
import com.ralsadex.tvmanager.vo.EnTCLLocation;
import com.ralsadex.tvmanager.vo.EnTCLMemberServiceType;
import com.ralsadex.tvmanager.vo.EnTCLProjectType;
import com.ralsadex.tvmanager.vo.EnTCLScreenMode;
import com.ralsadex.tvmanager.vo.EnTCLSignalStatus;
import com.ralsadex.tvmanager.vo.EnTCLSourceName;
import com.ralsadex.tvmanager.vo.EnTCLWindow;
import com.ralsadex.tvmanager.vo.EnTosSourceBootInput;
import com.ralsadex.tvmanager.vo.VideoInfo;

import tvos.tv.TChannelManager;
import tvos.tv.TCommonManager;
import tvos.tv.TManager;

public class TTvCommonManager {
    /**
     * Fetched from the service over a remote call in the constructor; it stays null if that call
     * throws RemoteException.
     */
    private ITvChannelProxy mIChannelProxy;
    private ITclTvService mService;
    /**
     * Receives the input-switching calls, while the other methods go to mCommonManager.
     */
    private TvVideoApi mTvVideoApi;
    private TCommonManager mCommonManager = null;
    private TChannelManager mTChannelManager = null;
    private static TTvCommonManager sInstance = null;


    /**
     * Order matters here: the service has to be fetched first because the channel proxy comes from
     * it. A RemoteException from the proxy lookup is printed and construction goes on. Any other
     * exception thrown here reaches the catch in getInstance.
     */
    private TTvCommonManager(Context context) {
        TManager tManager = TManager.getInstance(context);
        mService = tManager.getTvService();
        try {
            mIChannelProxy = mService.getTvChannelProxy();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        mCommonManager = tManager.getCommonManager();
        mTChannelManager = tManager.getChannelManager();
        mTvVideoApi = TvVideoApi.getInstance();
    }

    /**
     * Double-checked creation under the class lock. The outer check skips locking once the
     * instance exists, and the inner one stops two threads that both saw null from each building
     * an instance. Only the Context of the first successful call is used; later Context arguments
     * are ignored.
     */
    public static TTvCommonManager getInstance(Context context) {

        if (sInstance == null) {
            synchronized (TTvCommonManager.class) {
                if (sInstance == null) {
                    // Any exception in the constructor is printed and leaves sInstance null.
                    // This method can then return null, and the next call tries to build the
                    // instance again.
                    try {
                        sInstance = new TTvCommonManager(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                        sInstance = null;
                    }
                }
            }
        }

        return sInstance;
    }


    public void enableSignalForChildrenMode(boolean enable) {
        mCommonManager.enableSignalForChildrenMode(enable);
    }

    public EnTCLAvVideoInput getAvVideoInput() {
        return mCommonManager.getAvVideoInput();
    }


    public boolean getChildrenMode() {
        return mCommonManager.getChildrenMode();
    }

    public EnTCLInputSource getCurrentInputSource() {
        return mCommonManager.getCurrentInputSource();
    }

    public EnTCLDolbyAudioInfo getDolbyAudioInfo() {
        return mCommonManager.getDolbyAudioInfo();
    }

    public EnTCLAudioChannel getDtvAudioChannel() {
        return mCommonManager.getDtvAudioChannel();
    }

    public AudioLangInfo getDtvAudioLangInfo() {
        return mCommonManager.getDtvAudioLangInfo();
    }

    public EnTCLLanguage getFirstAudioLanguage() {
        return mCommonManager.getFirstAudioLanguage();
    }

    public EnTCLSourceName getInputSourceName(EnTCLInputSource source) {
        return mCommonManager.getInputSourceName(source);
    }

    public EnTCLMemberServiceType getLastServiceType() {
        return mCommonManager.getLastServiceType();
    }

    public EnTCLInputSource getLastestSavedSource() {
        return mCommonManager.getLastestSavedSource();
    }


    public EnTCLLocation getLocation() {
        return mCommonManager.getLocation();
    }

    public EnTCLProjectType getProjectType() {
        return mCommonManager.getProjectType();
    }

    public EnTCLScreenMode getScreenModeStatus() {
        return mCommonManager.getScreenModeStatus();
    }

    public EnTCLLanguage getSecondAudioLanguage() {
        return mCommonManager.getSecondAudioLanguage();
    }


    public EnTCLSignalStatus getSignalStatus(EnTCLWindow window) {
        return mCommonManager.getSignalStatus(window);
    }


    public boolean getSupportChildrenMode() {
        return mCommonManager.getSupportChildrenMode();
    }


    public VideoInfo getVideoInfo() {
        return mCommonManager.getVideoInfo();
    }


    public boolean isHdmiMode() {
        return mCommonManager.isHdmiMode();
    }


    public boolean isInserted(EnTCLInputSource source) {
        return mCommonManager.isInserted(source);
    }


    public boolean isSignalStable(EnTCLWindow window) {
        return mCommonManager.isSignalStable(window);
    }


    public void setAvVideoInput(EnTCLAvVideoInput input) {
        mCommonManager.setAvVideoInput(input);
    }

    public void setBootSource(EnTosSourceBootInput bootSource) {
        mCommonManager.setBootSource(bootSource);
    }

    public void setChildrenMode(boolean enable) {
        mCommonManager.setChildrenMode(enable);
    }

    /**
     * Returns the common manager's result for attaching the surface; nothing is kept here, so the
     * holder is passed on each call.
     */
    public boolean setDisplay(SurfaceHolder holder) {
        return mCommonManager.setDisplay(holder);
    }

    public void setDtvAudioChannel(EnTCLAudioChannel audioChannel) {
        mCommonManager.setDtvAudioChannel(audioChannel);
    }

    /**
     * Takes a plain int that is passed on unchanged, while the matching getter returns an
     * AudioLangInfo object.
     */
    public void setDtvAudioLangInfo(int audioDescriptionOn) {
        mCommonManager.setDtvAudioLangInfo(audioDescriptionOn);
    }

    public void setFirstAudioLanguage(EnTCLLanguage firstAudio) {
        mCommonManager.setFirstAudioLanguage(firstAudio);
    }

    public boolean setHdmiEdidVer(EnTCLInputSource source, EnTCLEdidVersion edidVer) {
        return mCommonManager.setHdmiEdidVer(source, edidVer);
    }


    /**
     * Unlike the other setters, this goes to the video API, which receives the source as its enum
     * ordinal. Reordering the EnTCLInputSource constants would therefore change which source is
     * selected. For example, the constant declared third is sent as 2.
     */
    public void setInputSource(EnTCLInputSource source, boolean extra) {
        mTvVideoApi.setInputSource(source.ordinal(), extra);
    }


    /**
     * Shortcut that always passes true as the extra flag.
     */
    public void setInputSource(EnTCLInputSource source) {
        setInputSource(source, true);
    }


    public void setInputSourceName(EnTCLInputSource source, EnTCLSourceName sourceName) {
        mCommonManager.setInputSourceName(source, sourceName);
    }

    public void setLastServiceType(EnTCLMemberServiceType lastServiceType) {
        mCommonManager.setLastServiceType(lastServiceType);
    }

    public void setLocation(EnTCLLocation location) {
        mCommonManager.setLocation(location);
    }

    public void setSecondAudioLanguage(EnTCLLanguage secondAudioLanguage) {
        mCommonManager.setSecondAudioLanguage(secondAudioLanguage);
    }

    public boolean setSignalBridgeTiming(
            EnTCLBridgeTiming bridgeTiming) {
        return mCommonManager.setSignalBridgeTiming(bridgeTiming);
    }

    public void startAtv() {
    }



}
