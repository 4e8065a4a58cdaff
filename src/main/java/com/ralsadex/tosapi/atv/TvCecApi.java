/*
 * Forwards HDMI-CEC calls to static native methods, so the instance holds no state. Devices are
 * addressed by a device number, and callers can use getCecDeviceTotalNum for the count.
 * getCecDeviceInfo is the one method that does more than forward: it builds a list for the native
 * code to fill. Configuration goes in and out as a whole CecConfigInfo object through the
 * getCecConfiguration and setCecConfiguration pair.
 */
package com.ralsadex.tosapi.atv;

import com.ralsadex.tosapi.model.CecConfigInfo;
import com.ralsadex.tosapi.model.CecDeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton wrapper over the chip's HDMI-CEC control. Each method returns the native result
 * unchanged.
 */
public class TvCecApi {

    /**
     * Created on the first getInstance call and kept afterwards.
     */
    private static TvCecApi sInstance;

    /**
     * The second null check under the lock stops two first callers from each creating an instance.
     */
    public static TvCecApi getInstance() {
        if (sInstance == null) {
            synchronized (TvCecApi.class) {
                if (sInstance == null) {
                    sInstance = new TvCecApi();
                }
            }
        }
        return sInstance;
    }

    /**
     * The chip fills a fresh list with one entry per connected CEC device.
     */
    public List<CecDeviceInfo> getCecDeviceInfo() {
        // A new list on every call, so results from different calls never share storage.
        List<CecDeviceInfo> deviceList = new ArrayList<CecDeviceInfo>();
        // The int that the native returns is discarded. The caller only sees the list, which stays
        // empty if the native adds nothing.
        getCecDeviceInfo_native(deviceList);
        return deviceList;
    }

    public void cecPassThrough(int keyCode) {
        cecPassThrough_native(keyCode);
    }

    /**
     * The device number selects which CEC device to wake; cecStandbyDeviceByNum uses the same
     * numbering to put one into standby.
     */
    public void cecPowerOnDeviceByNum(int deviceNum) {
        cecPowerOnDeviceByNum_native(deviceNum);
    }

    public void cecStandbyDeviceByNum(int deviceNum) {
        cecStandbyDeviceByNum_native(deviceNum);
    }

    /**
     * Pairs with setCecAmplifierStatus, and both take the same device number.
     */
    public boolean getCecAmplifierStatus(int deviceNum) {
        return getCecAmplifierStatus_native(deviceNum);
    }

    /**
     * Returns whatever object the native builds; no copy is made here.
     */
    public CecConfigInfo getCecConfiguration() {
        return getCecConfiguration_native();
    }

    public int getCecDeviceTotalNum() {
        return getCecDeviceTotalNum_native();
    }

    public int getId() {
        return getId_native();
    }

    public int getVolume() {
        return getVolume_native();
    }

    public boolean isMute() {
        return isMute_native();
    }

    public boolean isSupportARC() {
        return isSupportARC_native();
    }

    /**
     * Read side of setTLinkEnable.
     */
    public boolean isTLinkEnable() {
        return isTLinkEnable_native();
    }

    public void setCecAmplifierStatus(int deviceNum, boolean on) {
        setCecAmplifierStatus_native(deviceNum, on);
    }

    /**
     * Sends the whole configuration object, so changing one field means getting, editing and
     * setting the object back.
     */
    public void setCecConfiguration(CecConfigInfo info) {
        setCecConfiguration_native(info);
    }

    public void setTLinkEnable(boolean enable) {
        setTLinkEnable_native(enable);
    }

    public void switchPvrRecordingToCec(boolean enable) {
        switchPvrRecordingToCec_native(enable);
    }

    /**
     * Natives resolve on first call, and a missing implementation throws UnsatisfiedLinkError.
     */
    native private static void cecPassThrough_native(int keyCode);
    native private static void cecPowerOnDeviceByNum_native(int deviceNum);
    native private static void cecStandbyDeviceByNum_native(int deviceNum);
    native private static boolean getCecAmplifierStatus_native(int deviceNum);
    native private static CecConfigInfo getCecConfiguration_native();
    native private static int getCecDeviceTotalNum_native();
    native private static int getId_native();
    native private static int getVolume_native();
    native private static boolean isMute_native();
    native private static boolean isSupportARC_native();
    native private static boolean isTLinkEnable_native();
    native private static void setCecAmplifierStatus_native(int deviceNum, boolean on);
    native private static void setCecConfiguration_native(CecConfigInfo info);
    native private static void setTLinkEnable_native(boolean enable);
    native private static void switchPvrRecordingToCec_native(boolean enable);
    /**
     * Takes a raw List, so element types are not checked at compile time. getCecDeviceInfo hands
     * it a List of CecDeviceInfo for the native to fill.
     */
    native private static int getCecDeviceInfo_native(List deviceList);
}
