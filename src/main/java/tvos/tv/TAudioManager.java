/*
 * Most methods are native and called straight through. The enum-typed methods are Java wrappers
 * that convert to or from int and call a private _native counterpart. The format and language
 * getters allocate an empty object, let the native side fill it and return it. The constructor is
 * package-private, so instances are made only inside tvos.tv.
 */
package tvos.tv;

import com.ralsadex.tvmanager.vo.EnTCLAudioDeviceType;
import com.ralsadex.tvmanager.vo.EnTCLAudioEqType;
import com.ralsadex.tvmanager.vo.EnTCLAudioInputType;
import com.ralsadex.tvmanager.vo.EnTCLSoundMode;
import com.ralsadex.tvmanager.vo.EnTCLSoundScene;
import com.ralsadex.tvmanager.vo.EnTCLSpdifType;
import com.ralsadex.tvmanager.vo.TCLAudioFormat;
import com.ralsadex.tvmanager.vo.TCLAudioLanguageInfo;

/**
 * Sound settings for TTvSoundManager, kept by the chip. Enums cross to the chip as their ordinals,
 * and a value outside an enum gives null. The format and language objects are filled in place by
 * the chip.
 */
public class TAudioManager {

    TAudioManager() {
    }

    public native boolean isDescriptionEnabled();

    public native boolean setDescriptionEnabled(boolean enable);

    public native int getDescriptionMixLevel();

    public native int setDescriptionMixLevel(int level);

    public native int getStereoSoundMode();

    public native int setStereoSoundMode(int mode);

    public TCLAudioFormat getAudioFormat() {
        TCLAudioFormat format = new TCLAudioFormat();
        // The native int result is ignored, so a failed call still returns the new object with its
        // default field values.
        getAudioFormat_native(format);
        return format;
    }

    public native int setAudioFormat(int format);

    public TCLAudioLanguageInfo getLanguage() {
        TCLAudioLanguageInfo language = new TCLAudioLanguageInfo();
        // The native result is dropped here as well.
        getLanguage_native(language);
        return language;
    }

    public native int setLanguage(int index);

    public native boolean isAudioMuteEnabled();

    public native boolean setAudioMuteEnabled(boolean enable);

    public native int getSpdifDelay();

    public native int setSpdifDelay(int delay);

    public native boolean isSpeakerEnabled();

    /**
     * Returns nothing, so a failure cannot be seen from this call; the same holds for setBalance,
     * setMaxVolume and setVolume.
     */
    public native void setSpeakerEnabled(boolean enable);

    public native boolean isAvcEnabled();

    public native void setAvcEnabled(boolean enable);

    public native int getBalance();

    public native void setBalance(int balance);

    public native int getDtvAudioDelay();

    public native int setDtvAudioDelay(int delay);

    public native boolean isHpPluginEnabled();

    public native int getMaxVolume();

    public native void setMaxVolume(int volume);

    /**
     * A null enum argument throws NullPointerException in ordinal() before the native call; this
     * holds for every wrapper here.
     */
    public boolean isDeviceMuteEnabled(EnTCLAudioDeviceType device, String name) {
        return isDeviceMuteEnabled_native(device.ordinal(), name);
    }

    public void setDeviceMuteEnabled(EnTCLAudioDeviceType device, String name, boolean enable) {
        setDeviceMuteEnabled_native(device.ordinal(), name, enable);
    }

    public native boolean isMuteUiEnabled();

    public native boolean setMuteUiEnabled(boolean enable);

    public native boolean isSRSEnabled();

    public native boolean setSRSEnabled(boolean enable);

    public int getSoundEqType(EnTCLAudioEqType eqType) {
        return getSoundEqType_native(eqType.ordinal());
    }

    public void setSoundEqType(EnTCLAudioEqType eqType, int value) {
        setSoundEqType_native(eqType.ordinal(), value);
    }

    public EnTCLSoundMode getSoundMode() {
        // TUtils.valueAt maps the native code back to the enum; since an unknown code gives null,
        // callers must handle null.
        return TUtils.valueAt(EnTCLSoundMode.values(), getSoundMode_native());
    }

    public void setSoundMode(EnTCLSoundMode mode) {
        // Sent as the ordinal, so reordering EnTCLSoundMode would change what the chip receives.
        setSoundMode_native(mode.ordinal());
    }

    public EnTCLSoundScene getSoundScene() {
        return TUtils.valueAt(EnTCLSoundScene.values(), getSoundScene_native());
    }

    public boolean setSoundScene(EnTCLSoundScene scene) {
        return setSoundScene_native(scene.ordinal());
    }

    public native int getSoundWideStereo();

    public native int setSoundWideStereo(int value);

    public EnTCLSpdifType getSpdifOutMode() {
        // For example, native code 1 gives EN_TCL_SPDIF_PCM, 2 gives EN_TCL_SPDIF_RAW, and 3 gives
        // null.
        return TUtils.valueAt(EnTCLSpdifType.values(), getSpdifOutMode_native());
    }

    public boolean setSpdifOutMode(EnTCLSpdifType type) {
        return setSpdifOutMode_native(type.ordinal());
    }

    public native boolean is5p1ChannelEnabled();

    public native boolean isVirtualBassEnabled();

    public native boolean setVirtualBassEnabled(boolean enable);

    public native int getVolume();

    public native void setVolume(int volume);

    public int getDeviceVolume(EnTCLAudioDeviceType device, EnTCLAudioInputType input) {
        // The volume is read for a device and input pair, both sent as ordinals.
        return getDeviceVolume_native(device.ordinal(), input.ordinal());
    }

    public void setDeviceVolume(EnTCLAudioDeviceType device, EnTCLAudioInputType input, int volume,
            int flag) {
        // volume and flag are passed to the chip unchanged.
        setDeviceVolume_native(device.ordinal(), input.ordinal(), volume, flag);
    }

    /**
     * The native side writes into the given object's fields; its int result is not used by
     * getAudioFormat.
     */
    private native int getAudioFormat_native(TCLAudioFormat format);

    private native int getLanguage_native(TCLAudioLanguageInfo language);

    private native boolean isDeviceMuteEnabled_native(int device, String name);

    private native void setDeviceMuteEnabled_native(int device, String name, boolean enable);

    private native int getSoundEqType_native(int eqType);

    private native void setSoundEqType_native(int eqType, int value);

    private native int getSoundMode_native();

    private native void setSoundMode_native(int mode);

    private native int getSoundScene_native();

    private native boolean setSoundScene_native(int scene);

    private native int getSpdifOutMode_native();

    private native boolean setSpdifOutMode_native(int type);

    private native int getDeviceVolume_native(int device, int input);

    private native void setDeviceVolume_native(int device, int input, int volume, int flag);
}
