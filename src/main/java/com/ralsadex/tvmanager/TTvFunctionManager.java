/*
 * Wraps the TV function API's power, standby, menu-language, HbbTV, IP EPG guide, backlight, DivX
 * code and special-mode calls behind a lazily created shared instance. Each method checks that the
 * API handle is set and makes its call inside a try block that discards any exception. On failure
 * it falls back to a fixed default. Integer results become enums by ordinal after a range check,
 * or booleans by comparison with a status code, and enum arguments are sent as ordinals. Setters
 * return nothing, so a failed call leaves no trace for the caller.
 */
package com.ralsadex.tvmanager;

import android.content.Context;

import com.ralsadex.tosapi.atv.TvFunctionApi;
import com.ralsadex.tvmanager.vo.EnTCLAutoStanbyMode;
import com.ralsadex.tvmanager.vo.EnTCLLanguage;
import com.ralsadex.tvmanager.vo.EnTCLSpecialMode;

import tvos.tv.TUtils;

public class TTvFunctionManager {
    /**
     * Fetched once in the constructor; every method checks it for null before use.
     */
    private TvFunctionApi tvFunctionApi;
    /**
     * Volatile, so a thread that sees the instance as non-null also sees its fully constructed
     * fields.
     */
    private static volatile TTvFunctionManager sInstance = null;
    private static final String TAG = "TTvFunctionManager";
    private Context mContext;

    private TTvFunctionManager(Context context) {
        mContext = context;
        tvFunctionApi = TvFunctionApi.getInstance();
    }

    /**
     * Logs every call, then creates the instance at most once under the class lock; Context
     * arguments after the first creation are not used.
     */
    public static TTvFunctionManager getInstance(Context context) {
        TUtils.logd(TAG,"enter getInstance");
        if (sInstance == null) {
            synchronized (TTvFunctionManager.class) {
                if (sInstance == null) {
                    sInstance = new TTvFunctionManager(context);
                }
            }
        }
        return sInstance;
    }
    
    /**
     * Returns the API's result, or -1 when the API is missing or throws, so a local failure looks
     * the same as the API itself returning -1.
     */
    public int cancelPowerOff(){
        int ret = -1;
        try {
            if(tvFunctionApi != null){
                ret = tvFunctionApi.cancelPowerOff();
            }
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * Converts the API's int to a mode by ordinal. Only values from 1 up to one below the MAX
     * ordinal are mapped. A result of 0, a negative value, MAX or above, a missing API, or an
     * exception all leave EN_TCL_AUTO_STANDBY_OFF. For example, 1 becomes the constant with
     * ordinal 1, while a result equal to the MAX ordinal returns OFF.
     */
    public EnTCLAutoStanbyMode getAutoStandbyMode(){
        EnTCLAutoStanbyMode mode = EnTCLAutoStanbyMode.EN_TCL_AUTO_STANDBY_OFF;
        try {
            if(tvFunctionApi != null){
                int ret = tvFunctionApi.getAutoStandbyMode();
                if(ret > 0 && ret < EnTCLAutoStanbyMode.EN_TCL_AUTO_STANDBY_MAX.ordinal()){
                    mode  = EnTCLAutoStanbyMode.values()[ret];
                }
            }
        } catch (Exception e) {
        }
        return mode;
    }
    
    /**
     * Returns null when the API is missing or the call throws.
     */
    public String getDivxDeactivecode(){
        String deactivecode = null;
        try {
            if(tvFunctionApi != null){
                deactivecode = tvFunctionApi.getDivxDeactivecode();
            }
        } catch (Exception e) {
        }
        return deactivecode;
    }
    
    public String getDivxRegcode(){
        String regcode = null;
        try {
            if(tvFunctionApi != null){
                regcode = tvFunctionApi.getDivxRegcode();
            }
        } catch (Exception e) {
        }
        return regcode;
    }
   
    /**
     * Defaults to true, so any failure reads as the guide being on.
     */
    public boolean getIpepgGuideSwitch(){
        boolean switched = true;
        try {
            if(tvFunctionApi != null){
                switched = tvFunctionApi.getIpepgGuideSwitch();
            }
        } catch (Exception e) {
        }
        return switched;
    }
    
    /**
     * Uses the same range check as getAutoStandbyMode. Only results from 1 up to one below the MAX
     * ordinal pick a language. A result of 0, an out-of-range value, or a failure gives English.
     */
    public EnTCLLanguage getMenuLanguage(){
        EnTCLLanguage language = EnTCLLanguage.EN_TCL_LANGUAGE_ENGLISH;
        try {
            if(tvFunctionApi != null){
                int ret = tvFunctionApi.getMenuLanguage();
                if(ret > 0 && ret < EnTCLLanguage.EN_TCL_LANGUAGE_MAX.ordinal()){
                    language  = EnTCLLanguage.values()[ret];
                }
            }
        } catch (Exception e) {
        }
        return language;
    }
    
    /**
     * Defaults to true, so any failure reads as the backlight setting being on.
     */
    public boolean getPowerBacklightSate(){
        boolean switched = true;
        try {
            if(tvFunctionApi != null){
                switched = tvFunctionApi.getPowerBacklightSate();
            }
        } catch (Exception e) {
        }
        return switched;
    }
   
    /**
     * Sends the mode as its ordinal and returns false on any failure.
     */
    public boolean getSpecialModeEnable(EnTCLSpecialMode enSpecialMode){
        boolean enable = false;
        try {
            if(tvFunctionApi != null){
                enable = tvFunctionApi.getSpecialMode(enSpecialMode.ordinal());
            }
        } catch (Exception e) {
        }
        return enable;
    }
    
    public boolean isHbbtvCookieOn(){
        boolean on = false;
        try {
            if(tvFunctionApi != null){
                on = tvFunctionApi.isHbbtvCookieOn();
            }
        } catch (Exception e) {
        }
        return on;
    }
    
    public boolean isHbbtvOn(){
        boolean on = false;
        try {
            if(tvFunctionApi != null){
                on = tvFunctionApi.isHbbtvOn();
            }
        } catch (Exception e) {
        }
        return on;
    }
    
    public int powerOff(){
        int ret = -1;
        try {
            if(tvFunctionApi != null){
                ret = tvFunctionApi.powerOff();       
            }
        } catch (Exception e) {
        }
        return ret;
    }
    
    /**
     * True only when the API returns exactly 0; any other code, a missing API or an exception
     * gives false.
     */
    public boolean readyForReboot(){
        int ret = -1;
        try {
            if(tvFunctionApi != null){
                ret = tvFunctionApi.readyForReboot();
            }
        } catch (Exception e) {
        }
        return ret  == 0;
    }
    
    public int resetDefault(){
        int ret = -1;
        try {
            if(tvFunctionApi != null){
                ret = tvFunctionApi.resetDefault();
            }
        } catch (Exception e) {
        }
        return ret;
    }
    
    /**
     * The mode travels as its ordinal. A null mode throws inside the try, and that exception is
     * swallowed, so nothing is set.
     */
    public void setAutoStandbyMode(EnTCLAutoStanbyMode mode){
        try {
            if(tvFunctionApi != null){
                tvFunctionApi.setAutoStandbyMode(mode.ordinal());
            }
        } catch (Exception e) {
        }
    }
    
    public void setHbbtvCookieOn(boolean on){
        try {
            if(tvFunctionApi != null){
                tvFunctionApi.setHbbtvCookieOn(on);
            }
        } catch (Exception e) {
        }
    }
    
    public void setHbbtvOn(boolean on){
        try {
            if(tvFunctionApi != null){
                tvFunctionApi.setHbbtvOn(on);
            }
        } catch (Exception e) {
        }
    }
    
    public void setIpepgGuideSwitch(boolean on){
        try {
            if(tvFunctionApi != null){
                tvFunctionApi.setIpepgGuideSwitch(on);
            }
        } catch (Exception e) {
        }
    }
    
    /**
     * The language travels as its ordinal; the API's reply is not checked.
     */
    public void setMenuLanguage(EnTCLLanguage language){
        try {
            if(tvFunctionApi != null){
                tvFunctionApi.setMenuLanguage(language.ordinal());
            }
        } catch (Exception e) {
        }
    }
    
    public void setPowerBacklight(boolean on){
        try {
            if(tvFunctionApi != null){
                tvFunctionApi.setPowerBacklight(on);
            }
        } catch (Exception e) {
        }
    }
    
    /**
     * Returns the API's boolean, or false when the API is missing or throws.
     */
    public boolean setSpecialModeEnable(EnTCLSpecialMode mode,boolean on){
        boolean ret = false;
        try {
            if(tvFunctionApi != null){
                ret = tvFunctionApi.setSpecialMode(mode.ordinal(), on);
            }
        } catch (Exception e) {
        }
        return ret;
    }
    
    /**
     * Treats every result except -1 as success, unlike readyForReboot, which needs exactly 0. A
     * failure leaves ret at -1 and so returns false.
     */
    public boolean sitaTerminate(){
        int ret = -1;
        try {
            if(tvFunctionApi != null){
                ret = tvFunctionApi.sitaTerminate();
            }
        } catch (Exception e) {
        }
        return ret != -1;
    }
    
    /**
     * Has the same contract as setSpecialModeEnable but calls the API's update method.
     */
    public boolean updateSpecialModeEnable(EnTCLSpecialMode mode,boolean on){
        boolean ret = false;
        try {
            if(tvFunctionApi != null){
                ret = tvFunctionApi.updateSpecialMode(mode.ordinal(), on);
            }
        } catch (Exception e) {
        }
        return ret;
    }
}
