/*
 * Gives Java callers control of recording, timeshift, timeshift file setup, timeshift write-speed
 * testing and PVR disk handling. Every call is forwarded to a static native function of one lazily
 * created instance, and no state is kept in Java. Many actions return void, so their outcome shows
 * only through later calls to the getters and is* queries, which read native state fresh each
 * time. Disk info and file properties come back as objects built by native code, and setDiskInfo
 * and formatDisk pass such objects back to it.
 */
package com.ralsadex.tosapi.dtv;

import com.ralsadex.tosapi.model.DtvPvrDiskInfo;
import com.ralsadex.tosapi.model.DtvPvrFileProperty;

/**
 * Singleton wrapper over the chip's PVR recording, timeshift and PVR disk. Each method returns the
 * native result unchanged; getTShiftPlaybackMotion gives an EnTCLDtvTShiftMotion ordinal and
 * timeShiftPlayback takes an EnTCLDtvTShiftPlayback ordinal.
 */
public class DtvPvrApi {

    private static DtvPvrApi sInstance;

    /**
     * Created on first call. The second null check under the lock keeps a racing thread from
     * building another instance.
     */
    public static DtvPvrApi getInstance() {
        if (sInstance == null) {
            synchronized (DtvPvrApi.class) {
                if (sInstance == null) {
                    sInstance = new DtvPvrApi();
                }
            }
        }
        return sInstance;
    }

    /**
     * The path goes to native code unchecked. The void return means a failed delete is not
     * reported.
     */
    public void deletePvrFile(String path) {
        deletePvrFile_native(path);
    }

    /**
     * Returns void, so whether formatting started or finished cannot be learned from this call.
     * getDiskFormatProgress is the only disk-format query this class offers.
     */
    public void formatDisk(DtvPvrDiskInfo diskInfo) {
        formatDisk_native(diskInfo);
    }

    public int getDiskFormatProgress() {
        return getDiskFormatProgress_native();
    }

    /**
     * Free space comes back as a raw int, and Java applies no unit conversion.
     */
    public int getDiskFreeSpace() {
        return getDiskFreeSpace_native();
    }

    /**
     * The returned DtvPvrDiskInfo is built by native code, and Java does not check it for null.
     */
    public DtvPvrDiskInfo getDiskInfo() {
        return getDiskInfo_native();
    }

    public boolean getPvrFreeSpaceStatus() {
        return getPvrFreeSpaceStatus_native();
    }

    public int getPvrRecordingDurationTime() {
        return getPvrRecordingDurationTime_native();
    }

    public DtvPvrFileProperty getPvrRecordingInfo() {
        return getPvrRecordingInfo_native();
    }

    public boolean getPvrTimeshiftEnableStatus() {
        return getPvrTimeshiftEnableStatus_native();
    }

    public int getTShiftPlaybackDurationTime() {
        return getTShiftPlaybackDurationTime_native();
    }

    public int getTShiftPlaybackMotion() {
        return getTShiftPlaybackMotion_native();
    }

    public int getTShiftPlaybackPosition() {
        return getTShiftPlaybackPosition_native();
    }

    public DtvPvrFileProperty getTShiftPlaybackingInfo() {
        return getTShiftPlaybackingInfo_native();
    }

    public int getTimeshiftFileInitProgress() {
        return getTimeshiftFileInitProgress_native();
    }

    public int getTimeshiftStartTime() {
        return getTimeshiftStartTime_native();
    }

    public int getTimeshiftWriteSpeedTestProgress() {
        return getTimeshiftWriteSpeedTestProgress_native();
    }

    public int getTimeshiftWriteSpreed() {
        return getTimeshiftWriteSpreed_native();
    }

    /**
     * Each of these boolean queries calls native code anew, so the result reflects native state at
     * the time of the call.
     */
    public boolean isPvrRecording() {
        return isPvrRecording_native();
    }

    public boolean isScrambleChannel() {
        return isScrambleChannel_native();
    }

    public boolean isThimeshiftStart() {
        return isThimeshiftStart_native();
    }

    public boolean isTimeshiftFileInit() {
        return isTimeshiftFileInit_native();
    }

    public boolean isTimeshiftFreeSpace() {
        return isTimeshiftFreeSpace_native();
    }

    /**
     * Pause, resume, start and stop of recording all return void. The caller has only the query
     * methods to see their effect.
     */
    public void pausePvrRecord() {
        pausePvrRecord_native();
    }

    public boolean pvrReturnLive() {
        return pvrReturnLive_native();
    }

    public void resumePvrRecord() {
        resumePvrRecord_native();
    }

    public void setDiskInfo(DtvPvrDiskInfo diskInfo) {
        setDiskInfo_native(diskInfo);
    }

    public void setPvrTimeshiftEnableStatus(boolean enable) {
        setPvrTimeshiftEnableStatus_native(enable);
    }

    /**
     * Both record starts return void, so a failed start is not reported here. isPvrRecording and
     * isThimeshiftStart are the queries a caller has for the result.
     */
    public void startPvrRecord() {
        startPvrRecord_native();
    }

    public void startTimeshiftRecord() {
        startTimeshiftRecord_native();
    }

    public void stopPvrRecord() {
        stopPvrRecord_native();
    }

    public void stopThimeshiftRecord() {
        stopThimeshiftRecord_native();
    }

    /**
     * The motion int is not range-checked against EnTCLDtvTShiftPlayback in Java, so an ordinal
     * outside the enum reaches native code as is. The boolean result comes from native code.
     */
    public boolean timeShiftPlayback(int motion) {
        return timeShiftPlayback_native(motion);
    }

    /**
     * The frequency is forwarded unchanged, with no range check in Java.
     */
    public void timeshiftFileInit(int frequency) {
        timeshiftFileInit_native(frequency);
    }

    /**
     * Start and stop of the write speed test are separate void calls.
     * getTimeshiftWriteSpeedTestProgress and getTimeshiftWriteSpreed are the reads this class
     * offers between and after them.
     */
    public void timeshiftWriteSpeedTestStart() {
        timeshiftWriteSpeedTestStart_native();
    }

    public void timeshiftWriteSpeedTestStop() {
        timeshiftWriteSpeedTestStop_native();
    }

    native private static void deletePvrFile_native(String path);
    native private static void formatDisk_native(DtvPvrDiskInfo diskInfo);
    native private static int getDiskFormatProgress_native();
    native private static int getDiskFreeSpace_native();
    native private static DtvPvrDiskInfo getDiskInfo_native();
    native private static boolean getPvrFreeSpaceStatus_native();
    native private static int getPvrRecordingDurationTime_native();
    native private static DtvPvrFileProperty getPvrRecordingInfo_native();
    native private static boolean getPvrTimeshiftEnableStatus_native();
    native private static int getTShiftPlaybackDurationTime_native();
    native private static int getTShiftPlaybackMotion_native();
    native private static int getTShiftPlaybackPosition_native();
    native private static DtvPvrFileProperty getTShiftPlaybackingInfo_native();
    native private static int getTimeshiftFileInitProgress_native();
    native private static int getTimeshiftStartTime_native();
    native private static int getTimeshiftWriteSpeedTestProgress_native();
    native private static int getTimeshiftWriteSpreed_native();
    native private static boolean isPvrRecording_native();
    native private static boolean isScrambleChannel_native();
    native private static boolean isThimeshiftStart_native();
    native private static boolean isTimeshiftFileInit_native();
    native private static boolean isTimeshiftFreeSpace_native();
    native private static void pausePvrRecord_native();
    native private static boolean pvrReturnLive_native();
    native private static void resumePvrRecord_native();
    native private static void setDiskInfo_native(DtvPvrDiskInfo diskInfo);
    native private static void setPvrTimeshiftEnableStatus_native(boolean enable);
    native private static void startPvrRecord_native();
    native private static void startTimeshiftRecord_native();
    native private static void stopPvrRecord_native();
    native private static void stopThimeshiftRecord_native();
    native private static boolean timeShiftPlayback_native(int motion);
    native private static void timeshiftFileInit_native(int frequency);
    native private static void timeshiftWriteSpeedTestStart_native();
    native private static void timeshiftWriteSpeedTestStop_native();
}
