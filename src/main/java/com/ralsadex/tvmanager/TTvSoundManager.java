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
     * @param device  audio device type
     * @param name
     */
    public boolean getMuteForDevice(EnTCLAudioDeviceType device, String name) {
        // The device type and string are passed together unchanged; setMuteForDevice takes the
        // same pair.
        return mAudioManager.isDeviceMuteEnabled(device, name);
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
     * @param eqType : EQ type
     */
    public int getSoundEqType(EnTCLAudioEqType eqType) {
        return mAudioManager.getSoundEqType(eqType);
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
     * @param device  audio device type
     * @param input   audio input type
     */
    public int getVolumeForDevice(EnTCLAudioDeviceType device, EnTCLAudioInputType input) {
        return mAudioManager.getDeviceVolume(device, input);
    }

    /**
     * @description : Enable / disable audio description.
     * @param enable (true: enable, false:disable)
     */
    public boolean setAudioDescriptionEnabled(boolean enable) {
        return mAudioManager.setDescriptionEnabled(enable);
    }

    /**
     * @description : Sets the audio description mixing level.
     */
    public int setAudioDescriptionMixLevel(int level) {
        // Int-returning setters hand back whatever TAudioManager returns; they do not read the
        // value back.
        return mAudioManager.setDescriptionMixLevel(level);
    }

    /**
     * @description : Sets the configuration of sound stereo mode.
     */
    public int setAudioDtvStereoSoundMode(int mode){
        return mAudioManager.setStereoSoundMode(mode);
    }

    /**
     * @description : Sets the audio format
     */
    public int setAudioFormat(int format) {
        // The format is set as an int but read back by getAudioFormat as a TCLAudioFormat, so a
        // get/set round trip needs the caller to convert.
        return mAudioManager.setAudioFormat(format);
    }

    /**
     * @description : Sets the information of audio language.
     */
    public int setAudioLanguageInfo(int index)
    {

        // Likewise, the language is set by int but read back as a TCLAudioLanguageInfo.
        return mAudioManager.setLanguage(index);
    }

    /**
     * @description : Sets audio mute
     * @param enable (true - mute , false - unmute)
     */
    public boolean setAudioMuteEnabled(boolean enable) {
        return mAudioManager.setAudioMuteEnabled(enable);
    }

    /**
     * @description : Sets the spdif delay time
     */
    public int setAudioSpdifDelay(int delay) {
        return mAudioManager.setSpdifDelay(delay);
    }

    /**
     * @description : Sets the status of the speaker.
     * @param enable (Enable/disable the speaker)
     */
    public void setAudioSpeakerEnabled(boolean enable) {
        // Void setters give the caller no indication of success.
        mAudioManager.setSpeakerEnabled(enable);
    }

    /**
     * @description : Sets the configuration of AVC mode
     * @param enable (AVC mode: true - enable , false - disable)
     */
    public void setAvcEnabled(boolean enable) {
        mAudioManager.setAvcEnabled(enable);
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
    public int setDtvAudioDelay(int delay) {

        return mAudioManager.setDtvAudioDelay(delay);
    }

    /**
     * @description : Sets the max volume value.
     */
    public void setMaxVolume(int volume) {
        // This sets the value reported by getMaxVolume. setVolume in this class does not compare
        // against it.
        mAudioManager.setMaxVolume(volume);
    }

    /**
     * @description : Sets the specified audio device mute.
     * @param device  audio device type
     * @param name
     * @param enable (Set device mute - true ; Set device unmute - false)
     */
    public void setMuteForDevice(EnTCLAudioDeviceType device, String name, boolean enable) {
        mAudioManager.setDeviceMuteEnabled(device, name, enable);
    }

    /**
     * @description : Enable / disable the mute UI.
     * @param enable (Mute ui enable - true ; Mute ui disable - false)
     */
    public boolean setMuteUi(boolean enable) {

        return mAudioManager.setMuteUiEnabled(enable);
    }

    /**
     * @description : Enable / disable SRS.
     * @param enable (1. TRUE :SRS is enabled, 2. FALSE : SRS is disabled.)
     */
    public boolean setSRSEnabled(boolean enable) {
        return mAudioManager.setSRSEnabled(enable);
    }


    /**
     * @description : User adjust the Audio Equalizer band.
     * @param eqType  EQ type
     * @param value     value
     */
    public void setSoundEqType(EnTCLAudioEqType eqType, int value) {
        mAudioManager.setSoundEqType(eqType, value);
    }


    /**
     * @description : Sets the sound mode.
     * @param mode  sound mode
     */
    public void setSoundMode(EnTCLSoundMode mode) {
        mAudioManager.setSoundMode(mode);
    }

    /**
     * @param scene sound scene type
     * @description : Sets the sound scene.
     */
    public boolean setSoundScene(EnTCLSoundScene scene) {
        return mAudioManager.setSoundScene(scene);
    }

     /**
     * @param value : Configuration
     * @description : Sets the configuration of sound wide stereo mode
     */
    public int setSoundWideStereo(int value) {

        return mAudioManager.setSoundWideStereo(value);
    }

    /**
     * @description : Sets the spdif type
     * @param type (type)
     */
    public boolean setSpdifOutMode(EnTCLSpdifType type) {

        return mAudioManager.setSpdifOutMode(type);
    }

    /**
     * @description : Enable / disable virtual bass.
     */
    public boolean setVirtualBassEnabled(boolean enable) {
        return mAudioManager.setVirtualBassEnabled(enable);
    }

    /**
     * @description : Sets the system volume.
     * @param volume (volume)
     */
    public void setVolume(int volume) {
        mAudioManager.setVolume(volume);
    }


    /**
     * @description : Sets the volume to the audio device.
     * @param device  audio device type
     * @param input   audio input type
     * @param volume : value of volume
     * @param flag
     */
    public void setVolumeForDevice(EnTCLAudioDeviceType device
            , EnTCLAudioInputType input, int volume, int flag) {
        // All four values go to setDeviceVolume in this order, with flag as the last
        // argument.
        mAudioManager.setDeviceVolume(device, input, volume, flag);
    }
}
