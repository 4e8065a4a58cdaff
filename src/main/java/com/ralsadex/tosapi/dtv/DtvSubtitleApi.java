/*
 * Turns DVB subtitles on or off, opens, pauses and resumes them, and sets the first and second
 * preferred languages and the mode. It also reads those settings back along with a DtvSubtitleInfo
 * object. Unlike DtvPlayerApi, the language values here stay raw ints and are not mapped to an
 * enum in Java, so no range check happens before native code sees them.
 */
package com.ralsadex.tosapi.dtv;

import com.ralsadex.tosapi.model.DtvSubtitleInfo;

/**
 * Singleton wrapper over the chip's DVB subtitles. Languages and modes are enum ordinals; each
 * method returns the native result unchanged.
 */
public class DtvSubtitleApi {

    private static DtvSubtitleApi sInstance;

    /**
     * Lazily creates the instance under the class lock when it is still missing.
     */
    public static DtvSubtitleApi getInstance() {
        if (sInstance == null) {
            synchronized (DtvSubtitleApi.class) {
                if (sInstance == null) {
                    sInstance = new DtvSubtitleApi();
                }
            }
        }
        return sInstance;
    }

    public int getFirstSubtitleLanguage() {
        return getFirstSubtitleLanguage_native();
    }

    public int getSecondSubtitleLanguage() {
        return getSecondSubtitleLanguage_native();
    }

    /**
     * The DtvSubtitleInfo object is built by native code, and Java does not check it for null.
     */
    public DtvSubtitleInfo getSubtitleInfo() {
        return getSubtitleInfo_native();
    }

    public int getSubtitleMode() {
        return getSubtitleMode_native();
    }

    public boolean isSubtitleEnable() {
        return isSubtitleEnable_native();
    }

    public boolean openSubtitle() {
        return openSubtitle_native();
    }

    /**
     * The index goes to native code unchecked. Like openSubtitle, this method reports success only
     * through the native boolean.
     */
    public boolean openSubtitleByIndex(int index) {
        return openSubtitleByIndex_native(index);
    }

    public boolean pauseSubtitle() {
        return pauseSubtitle_native();
    }

    public boolean resumeSubtitle() {
        return resumeSubtitle_native();
    }

    /**
     * Any int is forwarded as the language, including values outside the language enum.
     */
    public void setFirstSubtitleLanguage(int language) {
        setFirstSubtitleLanguage_native(language);
    }

    public void setSecondSubtitleLanguage(int language) {
        setSecondSubtitleLanguage_native(language);
    }

    public void setSubtitleEnable(boolean enable) {
        setSubtitleEnable_native(enable);
    }

    /**
     * The mode int is forwarded unchecked, and the void return gives no status.
     */
    public void setSubtitleMode(int mode) {
        setSubtitleMode_native(mode);
    }

    native private static int getFirstSubtitleLanguage_native();
    native private static int getSecondSubtitleLanguage_native();
    native private static DtvSubtitleInfo getSubtitleInfo_native();
    native private static int getSubtitleMode_native();
    native private static boolean isSubtitleEnable_native();
    native private static boolean openSubtitle_native();
    native private static boolean openSubtitleByIndex_native(int index);
    native private static boolean pauseSubtitle_native();
    native private static boolean resumeSubtitle_native();
    native private static void setFirstSubtitleLanguage_native(int language);
    native private static void setSecondSubtitleLanguage_native(int language);
    native private static void setSubtitleEnable_native(boolean enable);
    native private static void setSubtitleMode_native(int mode);
}
