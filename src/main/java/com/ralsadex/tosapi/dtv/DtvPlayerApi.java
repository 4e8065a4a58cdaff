/*
 * Reads DTV signal and audio details, selects audio tracks and MTS, and gets or sets the first and
 * second preferred audio languages. The language getters turn the native int into an EnTCLLanguage
 * through toLanguage, and the setters send the enum's ordinal back. Both directions therefore
 * depend on the enum's declaration order.
 */
package com.ralsadex.tosapi.dtv;

import com.ralsadex.tosapi.model.AudioInfo;
import com.ralsadex.tosapi.model.AudioLanguageInfo;
import com.ralsadex.tosapi.model.SignalInfo;
import com.ralsadex.tvmanager.vo.EnTCLLanguage;

/**
 * Singleton wrapper over the chip's DTV player: signal, audio info and audio languages.
 * getSignalInfo and getAudioInfo fill the given object in place and give 0 on success. Audio
 * languages cross the native boundary as EnTCLLanguage ordinals.
 */
public class DtvPlayerApi {

    private static DtvPlayerApi sInstance;

    /**
     * Lazily creates the single instance, locking only while it is missing.
     */
    public static DtvPlayerApi getInstance() {
        if (sInstance == null) {
            synchronized (DtvPlayerApi.class) {
                if (sInstance == null) {
                    sInstance = new DtvPlayerApi();
                }
            }
        }
        return sInstance;
    }

    public EnTCLLanguage getFirstAudioLanguage() {
        return toLanguage(getFirstAudioLanguage_native());
    }

    public EnTCLLanguage getSecondAudioLanguage() {
        return toLanguage(getSecondAudioLanguage_native());
    }

    /**
     * A null language throws NullPointerException at ordinal(), before any native call is made.
     */
    public void setFirstAudioLanguage(EnTCLLanguage language) {
        setFirstAudioLanguage_native(language.ordinal());
    }

    public void setSecondAudioLanguage(EnTCLLanguage language) {
        setSecondAudioLanguage_native(language.ordinal());
    }

    /**
     * A value outside the enum gives EN_TCL_LANGUAGE_MAX.
     */
    private static EnTCLLanguage toLanguage(int language) {
        // Valid values run from 0 up to one below EN_TCL_LANGUAGE_MAX's ordinal. A native value of
        // 3 maps to values()[3], while -1, or anything at or above that ordinal, fails the check.
        // values() builds a new array on each call.
        if (language >= 0 && language < EnTCLLanguage.EN_TCL_LANGUAGE_MAX.ordinal()) {
            return EnTCLLanguage.values()[language];
        }
        // Returning the end marker here keeps an out-of-range native value from raising
        // ArrayIndexOutOfBoundsException.
        return EnTCLLanguage.EN_TCL_LANGUAGE_MAX;
    }

    /**
     * The caller supplies the AudioInfo object. The index goes to native code unchecked.
     */
    public int getAudioInfo(int index, AudioInfo info) {
        return getAudioInfo_native(index, info);
    }

    public int getDolbyAudioInfo() {
        return getDolbyAudioInfo_native();
    }

    /**
     * The AudioLanguageInfo object is built by native code, and Java does not check it for null.
     */
    public AudioLanguageInfo getDtvAudioLangInfo() {
        return getDtvAudioLangInfo_native();
    }

    public int getSignalInfo(SignalInfo info) {
        return getSignalInfo_native(info);
    }

    public int setDtvAudioLangByIndex(int index, int audioId) {
        return setDtvAudioLangByIndex_native(index, audioId);
    }

    public int setMTS(int index, int mts) {
        return setMTS_native(index, mts);
    }

    native private static int getAudioInfo_native(int index, AudioInfo info);
    native private static int getDolbyAudioInfo_native();
    native private static AudioLanguageInfo getDtvAudioLangInfo_native();
    native private static int getSignalInfo_native(SignalInfo info);
    native private static int setDtvAudioLangByIndex_native(int index, int audioId);
    native private static int setMTS_native(int index, int mts);
    native private static int getFirstAudioLanguage_native();
    native private static int getSecondAudioLanguage_native();
    native private static void setFirstAudioLanguage_native(int language);
    native private static void setSecondAudioLanguage_native(int language);
}
