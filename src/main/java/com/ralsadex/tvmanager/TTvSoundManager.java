package com.ralsadex.tvmanager;

import android.content.Context;

import com.ralsadex.tvmanager.vo.EnTCLAudioDeviceType;
import com.ralsadex.tvmanager.vo.EnTCLAudioEqType;
import com.ralsadex.tvmanager.vo.EnTCLAudioInputType;
import com.ralsadex.tvmanager.vo.EnTCLSoundMode;
import com.ralsadex.tvmanager.vo.EnTCLSoundScene;
import com.ralsadex.tvmanager.vo.EnTCLSpdifType;
import com.ralsadex.tvmanager.vo.TCLAudioFormat;
import com.ralsadex.tvmanager.vo.TCLAudioLanguageInfo;

import tvos.tv.TAudioManager;
import tvos.tv.TManager;
import tvos.tv.TUtils;

/**
 * Audio manager
 * @ Description: Audio operations
 */
public class TTvSoundManager
{
    /**
     * Thin wrapper over the TAudioManager obtained from TManager. Each method forwards its
     * arguments and returns the audio manager's result unchanged, with no range checks or caching
     * of its own.
     */
    private static TTvSoundManager sInstance = null;

    private TAudioManager mAudioManager = null;

    /**
     * The context is used only to reach TManager and is not kept.
     */
    private TTvSoundManager(Context context) {
        mAudioManager = TManager.getInstance(context).getAudioManager();
    }

    /**
     * The shared instance is created on the first call, and later context arguments are ignored.
     */
    public static TTvSoundManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (TTvSoundManager.class) {
                if (sInstance == null) {
                    // An exception from the constructor is printed. In that case this call
                    // returns null and sInstance stays null, so the next call tries again.
                    try {
                        sInstance = new TTvSoundManager(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Logged on every call, including when the returned instance is null.
        TUtils.logd("TTvSoundManager","in getInstance(),sInstance=" + sInstance);
        return sInstance;
    }

    /**
     * @description : Gets if audio description is enabled
     */
    public boolean getAudioDescriptionEnabled() {
        return mAudioManager.isDescriptionEnabled();
    }

    /**
     * @description : Gets the audio description mixing level.
     */
    public int getAudioDescriptionMixLevel() {
        return mAudioManager.getDescriptionMixLevel();
    }

    /**
     * @description : Gets the configuration of sound stereo mode.
     */
    public int getAudioDtvStereoSoundMode() {
        return mAudioManager.getStereoSoundMode();
    }

    /**
     * @description : Gets the configuration of Audio Format.
     */
    public TCLAudioFormat getAudioFormat() {
        return mAudioManager.getAudioFormat();
    }

    /**
     * @description : Gets the information of audio language.
     */
    public TCLAudioLanguageInfo getAudioLanguageInfo() {
        return mAudioManager.getLanguage();
    }

    /**
     * @description : Gets if audio is muted
     * @return : true:muted ; false:not muted
     */
    public boolean getAudioMuteEnabled() {
        return mAudioManager.isAudioMuteEnabled();
    }

    /**
     * @description : Gets the spdif delay time
     */
    public int getAudioSpdifDelay() {
        return mAudioManager.getSpdifDelay();
    }

    /**
     * @description : Gets the status of the speaker.
     * @return : true or false
     */
    public boolean getAudioSpeakerEnabled() {
        return mAudioManager.isSpeakerEnabled();
    }

    /**
     * @description : Gets the configuration of AVC mode
     * @return : true:on ; false:off
     */
    public boolean getAvcEnabled() {
        return mAudioManager.isAvcEnabled();
    }

    /**
     * @return 获得音频输出左右的平衡值
     */
    public int getBalance() {
        return mAudioManager.getBalance();
    }

    /**
     * @description : Gets the DVB audio delay.
     */
    public int getDtvAudioDelay() {
        return mAudioManager.getDtvAudioDelay();
    }

    /**
     * @description : Gets if earphone is plugged
     * @return : true:plugged, false:unplugged
     */
    public boolean getHpPluginFlag() {
        return mAudioManager.isHpPluginEnabled();
    }

    /**
     * @description : Get the max volume value.
     */
    public int getMaxVolume() {
        return mAudioManager.getMaxVolume();
    }

    /**
     * @description : Check if specified audio device is muted.
     * @param paramAudioDeviceType  audio device type
     * @param paramString
     */
    public boolean getMuteForDevice(EnTCLAudioDeviceType paramAudioDeviceType, String paramString) {
        // The device type and string are passed together unchanged; setMuteForDevice takes the
        // same pair.
        return mAudioManager.isDeviceMuteEnabled(paramAudioDeviceType, paramString);
    }

    /**
     * @description : Gets if the mute UI is enabled.
     */
    public boolean getMuteUi() {
        return mAudioManager.isMuteUiEnabled();
    }

    /**
     * @description : check if SRS is enabled.
     */
    public boolean getSRSEnabled() {
        return mAudioManager.isSRSEnabled();
    }


    /**
     * @description : Gets the value of the EQ type.
     * @param paramEqType : EQ type
     */
    public int getSoundEqType(EnTCLAudioEqType paramEqType) {
        return mAudioManager.getSoundEqType(paramEqType);
    }

    /**
     * @description : Gets the configuration of Sound Mode.
     */
    public EnTCLSoundMode getSoundMode() {
        return mAudioManager.getSoundMode();
    }

    /**
     * @description : Gets the sound scene.
     */
    public EnTCLSoundScene getSoundScene() {
        return mAudioManager.getSoundScene();
    }

    /**
     * @description : Gets the configuration of sound wide stereo mode
     */
    public int getSoundWideStereo() {
        return mAudioManager.getSoundWideStereo();
    }

    /**
     * @description : Gets the spdif type
     */
    public EnTCLSpdifType getSpdifOutMode() {
        return mAudioManager.getSpdifOutMode();
    }

    /**
     * @description : Gets if 5.1 channel output is enabled.
     */
    public boolean getStereoIs5p1Channel() {
        return mAudioManager.is5p1ChannelEnabled();
    }

    /**
     * @description : Gets if Virtual bass is enabled
     */
    public boolean getVirtualBassEnabled() {
        return mAudioManager.isVirtualBassEnabled();
    }

    /**
     * @description : Gets the system volume.
     */
    public int getVolume() {
        return mAudioManager.getVolume();
    }

    /**
     * @description : Get the volume of the audio device.
     * @param paramAudioDeviceType  audio device type
     * @param paramAudioInputType   audio input type
     */
    public int getVolumeForDevice(EnTCLAudioDeviceType paramAudioDeviceType, EnTCLAudioInputType paramAudioInputType) {
        return mAudioManager.getDeviceVolume(paramAudioDeviceType, paramAudioInputType);
    }

    /**
     * @description : Enable / disable audio description.
     * @param paramBoolean(true: enable, false:disable)
     */
    public boolean setAudioDescriptionEnabled(boolean paramBoolean) {
        return mAudioManager.setDescriptionEnabled(paramBoolean);
    }

    /**
     * @description : Sets the audio description mixing level.
     */
    public int setAudioDescriptionMixLevel(int paramInt) {
        // Int-returning setters hand back whatever TAudioManager returns; they do not read the
        // value back.
        return mAudioManager.setDescriptionMixLevel(paramInt);
    }

    /**
     * @description : Sets the configuration of sound stereo mode.
     */
    public int setAudioDtvStereoSoundMode(int paramEnTCLSoundMode){
        return mAudioManager.setStereoSoundMode(paramEnTCLSoundMode);
    }

    /**
     * @description : Sets the audio format
     */
    public int setAudioFormat(int paramInt) {
        // The format is set as an int but read back by getAudioFormat as a TCLAudioFormat, so a
        // get/set round trip needs the caller to convert.
        return mAudioManager.setAudioFormat(paramInt);
    }

    /**
     * @description : Sets the information of audio language.
     */
    public int setAudioLanguageInfo(int paramInt)
    {

        // Likewise, the language is set by int but read back as a TCLAudioLanguageInfo.
        return mAudioManager.setLanguage(paramInt);
    }

    /**
     * @description : Sets audio mute
     * @param paramBoolean(true - mute , false - unmute)
     */
    public boolean setAudioMuteEnabled(boolean paramBoolean) {
        return mAudioManager.setAudioMuteEnabled(paramBoolean);
    }

    /**
     * @description : Sets the spdif delay time
     */
    public int setAudioSpdifDelay(int paramInt) {
        return mAudioManager.setSpdifDelay(paramInt);
    }

    /**
     * @description : Sets the status of the speaker.
     * @param paramBoolean(Enable/disable the speaker)
     */
    public void setAudioSpeakerEnabled(boolean paramBoolean) {
        // Void setters give the caller no indication of success.
        mAudioManager.setSpeakerEnabled(paramBoolean);
    }

    /**
     * @description : Sets the configuration of AVC mode
     * @param paramBoolean(AVC mode: true - enable , false - disable)
     */
    public void setAvcEnabled(boolean paramBoolean) {
        mAudioManager.setAvcEnabled(paramBoolean);
    }

    /**
     * The balance is written as given; getBalance reads the current value back from the audio
     * manager.
     */
    public void setBalance(int balance) {
        mAudioManager.setBalance(balance);
    }

    /**
     * @description : Sets the DVB audio delay.
     */
    public int setDtvAudioDelay(int paramInt) {

        return mAudioManager.setDtvAudioDelay(paramInt);
    }

    /**
     * @description : Sets the max volume value.
     */
    public void setMaxVolume(int paramInt) {
        // This sets the value reported by getMaxVolume. setVolume in this class does not compare
        // against it.
        mAudioManager.setMaxVolume(paramInt);
    }

    /**
     * @description : Sets the specified audio device mute.
     * @param paramAudioDeviceType  audio device type
     * @param paramString
     * @param paramBoolean(Set device mute - true ; Set device unmute - false)
     */
    public void setMuteForDevice(EnTCLAudioDeviceType paramAudioDeviceType, String paramString, boolean paramBoolean) {
        mAudioManager.setDeviceMuteEnabled(paramAudioDeviceType, paramString, paramBoolean);
    }

    /**
     * @description : Enable / disable the mute UI.
     * @param paramBoolean(Mute ui enable - true ; Mute ui disable - false)
     */
    public boolean setMuteUi(boolean paramBoolean) {

        return mAudioManager.setMuteUiEnabled(paramBoolean);
    }

    /**
     * @description : Enable / disable SRS.
     * @param paramBoolean(1. TRUE :SRS is enabled, 2. FALSE : SRS is disabled.)
     */
    public boolean setSRSEnabled(boolean paramBoolean) {
        return mAudioManager.setSRSEnabled(paramBoolean);
    }


    /**
     * @description : User adjust the Audio Equalizer band.
     * @param paramEqType  EQ type
     * @param paramInt     value
     */
    public void setSoundEqType(EnTCLAudioEqType paramEqType, int paramInt) {
        mAudioManager.setSoundEqType(paramEqType, paramInt);
    }


    /**
     * @description : Sets the sound mode.
     * @param paramSoundMode  sound mode
     */
    public void setSoundMode(EnTCLSoundMode paramSoundMode) {
        mAudioManager.setSoundMode(paramSoundMode);
    }

    /**
     * @param paramEnTCLSoundScene sound scene type
     * @description : Sets the sound scene.
     */
    public boolean setSoundScene(EnTCLSoundScene paramEnTCLSoundScene) {
        return mAudioManager.setSoundScene(paramEnTCLSoundScene);
    }

     /**
     * @param paramInt : Configuration
     * @description : Sets the configuration of sound wide stereo mode
     */
    public int setSoundWideStereo(int paramInt) {

        return mAudioManager.setSoundWideStereo(paramInt);
    }

    /**
     * @description : Sets the spdif type
     * @param paramEnTCLSpdifType(type)
     */
    public boolean setSpdifOutMode(EnTCLSpdifType paramEnTCLSpdifType) {

        return mAudioManager.setSpdifOutMode(paramEnTCLSpdifType);
    }

    /**
     * @description : Enable / disable virtual bass.
     */
    public boolean setVirtualBassEnabled(boolean paramBoolean) {
        return mAudioManager.setVirtualBassEnabled(paramBoolean);
    }

    /**
     * @description : Sets the system volume.
     * @param paramInt (volume)
     */
    public void setVolume(int paramInt) {
        mAudioManager.setVolume(paramInt);
    }


    /**
     * @description : Sets the volume to the audio device.
     * @param paramAudioDeviceType  audio device type
     * @param paramAudioInputType   audio input type
     * @param Volume : value of volume
     * @param paramInt3
     */
    public void setVolumeForDevice(EnTCLAudioDeviceType paramAudioDeviceType
            , EnTCLAudioInputType paramAudioInputType, int Volume, int paramInt3) {
        // All four values go to setDeviceVolume in this order, with paramInt3 as the last
        // argument.
        mAudioManager.setDeviceVolume(paramAudioDeviceType, paramAudioInputType, Volume, paramInt3);
    }
}
