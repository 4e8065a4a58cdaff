/*
 * Opens and closes teletext and forwards key codes through keyHandler. It also exposes the
 * teletext and decoding languages, the show state and state, availability checks for reveal,
 * subpage cycle and alarm page, and the news flash state. Opening and half-screen report a
 * boolean, while most setters and the show and wait calls return void. The effect of those void
 * calls can only be read back through the getters and is* checks.
 */
package com.ralsadex.tosapi.dtv;

import com.ralsadex.tosapi.model.DtvTeletextShowState;

/**
 * Singleton wrapper over the chip's teletext. Languages and states are enum ordinals; each method
 * returns the native result unchanged.
 */
public class DtvTeletextApi {

    private static DtvTeletextApi sInstance;

    /**
     * Built lazily on first use. Both null checks are needed because the first one runs outside
     * the lock.
     */
    public static DtvTeletextApi getInstance() {
        if (sInstance == null) {
            synchronized (DtvTeletextApi.class) {
                if (sInstance == null) {
                    sInstance = new DtvTeletextApi();
                }
            }
        }
        return sInstance;
    }

    public void closeTeletext() {
        closeTeletext_native();
    }

    public int getDecodingLanguage() {
        return getDecodingLanguage_native();
    }

    public int getTeletextLanguage() {
        return getTeletextLanguage_native();
    }

    public boolean getTeletextNewsFlashState() {
        return getTeletextNewsFlashState_native();
    }

    /**
     * The DtvTeletextShowState object is built by native code, and Java does not check it for
     * null.
     */
    public DtvTeletextShowState getTeletextShowState() {
        return getTeletextShowState_native();
    }

    public int getTeletextState() {
        return getTeletextState_native();
    }

    public boolean isTeletextAlarmpageAvailable() {
        return isTeletextAlarmpageAvailable_native();
    }

    public boolean isTeletextAvailable() {
        return isTeletextAvailable_native();
    }

    public boolean isTeletextRevealAvailable() {
        return isTeletextRevealAvailable_native();
    }

    public boolean isTeletextSubpateCycleAvailable() {
        return isTeletextSubpateCycleAvailable_native();
    }

    /**
     * The key code is forwarded unchanged. Java does no translation or filtering of keys.
     */
    public void keyHandler(int key) {
        keyHandler_native(key);
    }

    public boolean openTeletext() {
        return openTeletext_native();
    }

    /**
     * The decoding language and the teletext language are separate native settings, each sent as a
     * raw int without a range check.
     */
    public void setDecodingLanguage(int language) {
        setDecodingLanguage_native(language);
    }

    public boolean setTeletextHalfScreen() {
        return setTeletextHalfScreen_native();
    }

    public void setTeletextLanguage(int language) {
        setTeletextLanguage_native(language);
    }

    /**
     * setTeletextReveal and setTeletextSubpageCycleModel take no argument, so the resulting state
     * is decided entirely in native code.
     */
    public void setTeletextReveal() {
        setTeletextReveal_native();
    }

    public void setTeletextSubpageCycleModel() {
        setTeletextSubpageCycleModel_native();
    }

    /**
     * The show calls return void. Availability has to be checked beforehand through the matching
     * is* or state queries.
     */
    public void showTeletextAlarmPage() {
        showTeletextAlarmPage_native();
    }

    public void showTeletextNewsFlash() {
        showTeletextNewsFlash_native();
    }

    /**
     * The time value goes to native code as given, and no unit conversion happens in Java.
     */
    public void waitTeletextAlarmPage(int time) {
        waitTeletextAlarmPage_native(time);
    }

    public void waitTeletextNewsFlash() {
        waitTeletextNewsFlash_native();
    }

    native private static void closeTeletext_native();
    native private static int getDecodingLanguage_native();
    native private static int getTeletextLanguage_native();
    native private static boolean getTeletextNewsFlashState_native();
    native private static DtvTeletextShowState getTeletextShowState_native();
    native private static int getTeletextState_native();
    native private static boolean isTeletextAlarmpageAvailable_native();
    native private static boolean isTeletextAvailable_native();
    native private static boolean isTeletextRevealAvailable_native();
    native private static boolean isTeletextSubpateCycleAvailable_native();
    native private static void keyHandler_native(int key);
    native private static boolean openTeletext_native();
    native private static void setDecodingLanguage_native(int language);
    native private static boolean setTeletextHalfScreen_native();
    native private static void setTeletextLanguage_native(int language);
    native private static void setTeletextReveal_native();
    native private static void setTeletextSubpageCycleModel_native();
    native private static void showTeletextAlarmPage_native();
    native private static void showTeletextNewsFlash_native();
    native private static void waitTeletextAlarmPage_native(int time);
    native private static void waitTeletextNewsFlash_native();
}
