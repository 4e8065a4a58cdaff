/*
 * Forwards system-level calls to static native methods and returns the native results unchanged,
 * so the instance holds no state. Most settings come as pairs whose getter reads back what the
 * setter stored: HbbTV, HbbTV cookies, the IP EPG guide switch, menu language, power backlight and
 * auto standby mode. Power and reset actions return an int from the native. Special modes take a
 * mode number and an on flag, and setSpecialMode and updateSpecialMode differ only in the native
 * each calls.
 */
package com.ralsadex.tosapi.atv;

/**
 * Singleton wrapper over the chip's system functions: power, reset, HbbTV, DivX codes, special
 * modes and menu language. Each method returns the native result unchanged.
 */
public class TvFunctionApi {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static TvFunctionApi sInstance;

    /**
     * Checks for null outside the lock for speed, and again inside it so only one instance is
     * created.
     */
    public static TvFunctionApi getInstance() {
        if (sInstance == null) {
            synchronized (TvFunctionApi.class) {
                if (sInstance == null) {
                    sInstance = new TvFunctionApi();
                }
            }
        }
        return sInstance;
    }

    /**
     * Each power action returns the native's int result unchanged, so callers must read its
     * meaning from the native side.
     */
    public int cancelPowerOff() {
        return cancelPowerOff_native();
    }

    public int getAutoStandbyMode() {
        return getAutoStandbyMode_native();
    }

    /**
     * Both DivX codes come back as strings from the native call, not as numbers.
     */
    public String getDivxDeactivecode() {
        return getDivxDeactivecode_native();
    }

    public String getDivxRegcode() {
        return getDivxRegcode_native();
    }

    public boolean getIpepgGuideSwitch() {
        return getIpepgGuideSwitch_native();
    }

    /**
     * The language is an int code, and setMenuLanguage takes the same code.
     */
    public int getMenuLanguage() {
        return getMenuLanguage_native();
    }

    /**
     * Read side of setPowerBacklight.
     */
    public boolean getPowerBacklightSate() {
        return getPowerBacklightSate_native();
    }

    /**
     * Reads one special mode's state by its mode number.
     */
    public boolean getSpecialMode(int mode) {
        return getSpecialMode_native(mode);
    }

    public boolean isHbbtvCookieOn() {
        return isHbbtvCookieOn_native();
    }

    public boolean isHbbtvOn() {
        return isHbbtvOn_native();
    }

    public int powerOff() {
        return powerOff_native();
    }

    public int readyForReboot() {
        return readyForReboot_native();
    }

    public int resetDefault() {
        return resetDefault_native();
    }

    /**
     * Setters here return nothing, so a caller confirms a change through the matching getter.
     */
    public void setAutoStandbyMode(int mode) {
        setAutoStandbyMode_native(mode);
    }

    public void setHbbtvCookieOn(boolean on) {
        setHbbtvCookieOn_native(on);
    }

    public void setHbbtvOn(boolean on) {
        setHbbtvOn_native(on);
    }

    public void setIpepgGuideSwitch(boolean on) {
        setIpepgGuideSwitch_native(on);
    }

    public void setMenuLanguage(int language) {
        setMenuLanguage_native(language);
    }

    public void setPowerBacklight(boolean on) {
        setPowerBacklight_native(on);
    }

    /**
     * One of the two setters that return a boolean from the native.
     */
    public boolean setSpecialMode(int mode, boolean on) {
        return setSpecialMode_native(mode, on);
    }

    public int sitaTerminate() {
        return sitaTerminate_native();
    }

    /**
     * Same arguments and return type as setSpecialMode, but it calls a separate native.
     */
    public boolean updateSpecialMode(int mode, boolean on) {
        return updateSpecialMode_native(mode, on);
    }

    /**
     * Natives resolve on first call, and a missing implementation throws UnsatisfiedLinkError.
     */
    native private static int cancelPowerOff_native();
    native private static int getAutoStandbyMode_native();
    native private static String getDivxDeactivecode_native();
    native private static String getDivxRegcode_native();
    native private static boolean getIpepgGuideSwitch_native();
    native private static int getMenuLanguage_native();
    native private static boolean getPowerBacklightSate_native();
    native private static boolean getSpecialMode_native(int mode);
    native private static boolean isHbbtvCookieOn_native();
    native private static boolean isHbbtvOn_native();
    native private static int powerOff_native();
    native private static int readyForReboot_native();
    native private static int resetDefault_native();
    native private static void setAutoStandbyMode_native(int mode);
    native private static void setHbbtvCookieOn_native(boolean on);
    native private static void setHbbtvOn_native(boolean on);
    native private static void setIpepgGuideSwitch_native(boolean on);
    native private static void setMenuLanguage_native(int language);
    native private static void setPowerBacklight_native(boolean on);
    native private static boolean setSpecialMode_native(int mode, boolean on);
    native private static int sitaTerminate_native();
    native private static boolean updateSpecialMode_native(int mode, boolean on);
}
