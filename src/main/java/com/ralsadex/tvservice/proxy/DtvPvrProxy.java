/*
 * Singleton facade that forwards PVR recording, timeshift and disk calls to DtvPvrApi and converts
 * its tosapi model objects into tvmanager value objects for callers. The first getInstance call
 * builds the instance, fetches DtvPvrApi and registers a DtvPvrListener with EventNotify, so
 * platform notifications only start flowing after that first call. Clients add IDtvPvrListener
 * callbacks to a static RemoteCallbackList, and DtvPvrListener broadcasts each notification to
 * them. Every forwarding method catches any Exception and falls back to a default (false, 0, an
 * empty object or no action), so callers never see an error.
 */
package com.ralsadex.tvservice.proxy;

import android.os.RemoteCallbackList;

import com.ralsadex.tosapi.dtv.DtvPvrApi;
import com.ralsadex.tosapi.listener.EventNotify;
import com.ralsadex.tvmanager.IDtvPvrListener;
import com.ralsadex.tvmanager.vo.DtvPvrDiskInfo;
import com.ralsadex.tvmanager.vo.DtvPvrFileProperty;
import com.ralsadex.tvmanager.vo.EnTCLDtvTShiftMotion;
import com.ralsadex.tvmanager.vo.EnTCLDtvTShiftPlayback;

import tvos.tv.TUtils;

public class DtvPvrProxy {
    private static final String TAG = "DtvPvrProxy";
    /**
     * volatile is required for the double-checked locking in getInstance, so other threads never
     * see a partly built instance.
     */
    private static volatile DtvPvrProxy sInstance = null;
    /**
     * Assigned only in the constructor; every method checks it for null before forwarding and
     * returns its default otherwise.
     */
    private static DtvPvrApi dtvPvrApi = null;

    /**
     * Shared with DtvPvrListener, which reads it directly and broadcasts under the DtvPvrProxy
     * class lock; RemoteCallbackList drops a callback on its own when the client's binder dies.
     */
    static final RemoteCallbackList<IDtvPvrListener> mPvrRemoteCallback = new RemoteCallbackList<>();

    /**
     * Private so getInstance is the only way to get an instance; because the platform listener is
     * registered here, it is added once per constructed instance.
     */
    private DtvPvrProxy() {
        dtvPvrApi =  DtvPvrApi.getInstance();
        //pvr notify
        EventNotify.registerDtvPvrListener(new DtvPvrListener(this));
    }

    /**
     * The outer check skips the lock once the instance exists; the inner check stops two threads
     * that both saw null from building two instances and registering two platform listeners.
     */
    public static DtvPvrProxy getInstance() {
        if(sInstance == null) {
            synchronized (DtvPvrProxy.class) {
                if(sInstance == null) {
                    sInstance = new DtvPvrProxy();
                }
            }
        }
        return sInstance;
    }

    //pvr remotecallback :is about dtvpvr's listener
    public void registerPvrListener(IDtvPvrListener listener) {
        TUtils.logd(TAG, "registerPvrListener:"+listener);
        if(listener != null) {
            mPvrRemoteCallback.register(listener);
        }
    }

    /**
     * Removing a listener that was never registered changes nothing; null is ignored.
     */
    public void unregisterPvrListener(IDtvPvrListener listener) {
        TUtils.logd(TAG, "unregisterPvrListener:"+listener);

        if(listener != null) {
            mPvrRemoteCallback.unregister(listener);
        }
    }

    /**
     * Returns false both when timeshift is disabled and when the API is missing or throws, so
     * false cannot tell the two apart.
     */
    public boolean getPvrTimeshiftEnableStatus() {
        boolean ret = false;
        try {
            if (dtvPvrApi != null) {
                ret = dtvPvrApi.getPvrTimeshiftEnableStatus();
            }
        } catch (Exception e) {
            //ignore
        }
        return ret;
    }

    /**
     * Any failure is dropped, so callers get no sign that the status was not applied; reading it
     * back with getPvrTimeshiftEnableStatus is the only check available here.
     */
    public void setPvrTimeshiftEnableStatus(boolean status) {
        try {
            if (dtvPvrApi != null) {
                dtvPvrApi.setPvrTimeshiftEnableStatus(status);
            }
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * The record controls below return nothing and swallow failures; isPvrRecording is the shown
     * way to learn whether recording is running.
     */
    public void startPvrRecord() {
        try {
            if (dtvPvrApi != null) {
                dtvPvrApi.startPvrRecord();
            }
        } catch (Exception e) {
            //ignore
        }
    }
    public void pausePvrRecord() {
        try {
            if (dtvPvrApi != null) {
                dtvPvrApi.pausePvrRecord();
            }
        } catch (Exception e) {
            //ignore
        }
    }

    public void resumePvrRecord() {
        try {
            if (dtvPvrApi != null) {
                dtvPvrApi.resumePvrRecord();
            }
        } catch (Exception e) {
            //ignore
        }
    }

    public void stopPvrRecord() {
        try {
            if (dtvPvrApi != null) {
                dtvPvrApi.stopPvrRecord();
            }
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * False on failure, the same as "not recording".
     */
    public boolean isPvrRecording() {
        boolean isPvrRecording = false;
        try {
            if (dtvPvrApi != null) {
                isPvrRecording = dtvPvrApi.isPvrRecording();
            }
        } catch (Exception e) {
            //ignore
        }
        return isPvrRecording;
    }

    /**
     * False on failure, the same as a clear channel.
     */
    public boolean isScrambleChannel() {
        boolean isScrambleChannel = false;
        try {
            if (dtvPvrApi != null) {
                isScrambleChannel = dtvPvrApi.isScrambleChannel();
            }
        } catch (Exception e) {
            //ignore
        }
        return isScrambleChannel;
    }

    /**
     * Returns 0 both when no space is reported and when the call fails.
     */
    public int getDiskFreeSpace() {
        int diskFreeSpace = 0;
        try {
            if (dtvPvrApi != null) {
                diskFreeSpace = dtvPvrApi.getDiskFreeSpace();
            }
        } catch (Exception e) {
            //ignore
        }
        return diskFreeSpace;
    }

    public boolean getPvrFreeSpaceStatus() {
        boolean isPvrFreeSpace = false;
        try {
            if (dtvPvrApi != null) {
                isPvrFreeSpace = dtvPvrApi.getPvrFreeSpaceStatus();
            }
        } catch (Exception e) {
            //ignore
        }
        return isPvrFreeSpace;
    }

    /**
     * 0 on failure, indistinguishable from a recording that has just started.
     */
    public int getPvrRecordingDurationTime() {
        int pvrRecordTime = 0;
        try {
            if (dtvPvrApi != null) {
                pvrRecordTime = dtvPvrApi.getPvrRecordingDurationTime();
            }
        } catch (Exception e) {
            //ignore
        }
        return pvrRecordTime;
    }

    /**
     * Copies six fields from the tosapi model into a new tvmanager object; when the API returns
     * null or throws, the caller gets a fresh DtvPvrFileProperty with default fields rather than
     * null.
     */
    public DtvPvrFileProperty getPvrRecordingInfo() {
        // Created before the call so the method always returns a non-null object, even on failure.
        DtvPvrFileProperty tmpPvrFileProperty = new DtvPvrFileProperty();
        try {
            if (dtvPvrApi != null) {
                com.ralsadex.tosapi.model.DtvPvrFileProperty property = dtvPvrApi.getPvrRecordingInfo();
                if (property != null) {
                    tmpPvrFileProperty.chName = property.getChName();
                    tmpPvrFileProperty.chNum = property.getChNum();
                    tmpPvrFileProperty.fileName = property.getFileName();
                    tmpPvrFileProperty.path = property.getPath();
                    tmpPvrFileProperty.proName = property.getProName();
                    tmpPvrFileProperty.recordDate = property.getRecordDate();
                }
            }
        } catch (Exception e) {
            //ignore
        }
        return tmpPvrFileProperty;
    }


    /**
     * Timeshift controls follow the same pattern: forwarded unchanged, with failures ignored.
     */
    public void startTimeshiftRecord() {
        try {
            if (dtvPvrApi != null) {
                dtvPvrApi.startTimeshiftRecord();
            }
        } catch (Exception e) {
            //ignore
        }
    }

    public void stopThimeshiftRecord() {
        try {
            if (dtvPvrApi != null) {
                dtvPvrApi.stopThimeshiftRecord();
            }
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * False on failure, the same as "not started".
     */
    public boolean isThimeshiftStart() {
        boolean isTimeshiftStart = false;
        try {
            if (dtvPvrApi != null) {
                isTimeshiftStart = dtvPvrApi.isThimeshiftStart();
            }
        } catch (Exception e) {
            //ignore
        }
        return isTimeshiftStart;
    }

    /**
     * 0 on failure.
     */
    public int getTimeshiftStartTime() {
        int timeshiftStartTime = 0;
        try {
            if (dtvPvrApi != null) {
                timeshiftStartTime = dtvPvrApi.getTimeshiftStartTime();
            }
        } catch (Exception e) {
            //ignore
        }
        return timeshiftStartTime;
    }

    public boolean isTimeshiftFreeSpace() {
        boolean isTimeshiftFreeSpace = false;
        try {
            if (dtvPvrApi != null) {
                isTimeshiftFreeSpace = dtvPvrApi.isTimeshiftFreeSpace();
            }
        } catch (Exception e) {
            //ignore
        }
        return isTimeshiftFreeSpace;
    }

    /**
     * 0 on failure; the value is passed through unscaled.
     */
    public int getTimeshiftWriteSpreed() {
        int timeshiftWriteSpreed = 0;
        try {
            if (dtvPvrApi != null) {
                timeshiftWriteSpreed = dtvPvrApi.getTimeshiftWriteSpreed();
            }
        } catch (Exception e) {
            //ignore
        }
        return timeshiftWriteSpreed;
    }

    /**
     * 0 on failure, the same as the start position.
     */
    public int getTShiftPlaybackPosition() {
        int tShiftPlaybackPosition = 0;
        try {
            if (dtvPvrApi != null) {
                tShiftPlaybackPosition = dtvPvrApi.getTShiftPlaybackPosition();
            }
        } catch (Exception e) {
            //ignore
        }
        return tShiftPlaybackPosition;
    }

    /**
     * Converts the API's int into the enum by ordinal, falling back to EN_TCL_TSHIFT_NORMAL. For
     * example, if EN_TCL_TSHIFT_MAX had ordinal 5, an input of 2 yields values()[2], while 5, 7 or
     * -1 all yield NORMAL.
     */
    public EnTCLDtvTShiftMotion getTShiftPlaybackMotion() {
        EnTCLDtvTShiftMotion iTmpTShiftPlaybackMotion = EnTCLDtvTShiftMotion.EN_TCL_TSHIFT_NORMAL;
        try {
            if (dtvPvrApi != null) {
                int iTShiftPlaybackMotion = dtvPvrApi.getTShiftPlaybackMotion();
                // The range check keeps the array index valid and excludes the MAX marker itself,
                // so only real motion values are returned.
                if (iTShiftPlaybackMotion >= 0 && iTShiftPlaybackMotion < EnTCLDtvTShiftMotion.EN_TCL_TSHIFT_MAX.ordinal()) {
                    iTmpTShiftPlaybackMotion = EnTCLDtvTShiftMotion.values()[iTShiftPlaybackMotion];
                }
            }
        } catch (Exception e) {
            //ignore
        }
        return iTmpTShiftPlaybackMotion;
    }

    /**
     * 0 on failure.
     */
    public int getTShiftPlaybackDurationTime() {
        int tShiftPlaybackDurationTime = 0;
        try {
            if (dtvPvrApi != null) {
                tShiftPlaybackDurationTime = dtvPvrApi.getTShiftPlaybackDurationTime();
            }
        } catch (Exception e) {
            //ignore
        }
        return tShiftPlaybackDurationTime;
    }

    /**
     * Same conversion and non-null fallback as getPvrRecordingInfo, applied to the timeshift
     * playback source.
     */
    public DtvPvrFileProperty getTShiftPlaybackingInfo() {
        DtvPvrFileProperty tPvrFileProperty = new DtvPvrFileProperty();
        try {
            if (dtvPvrApi != null) {
                com.ralsadex.tosapi.model.DtvPvrFileProperty property = dtvPvrApi.getTShiftPlaybackingInfo();
                if (property != null) {
                    tPvrFileProperty.chName = property.getChName();
                    tPvrFileProperty.chNum = property.getChNum();
                    tPvrFileProperty.fileName = property.getFileName();
                    tPvrFileProperty.path = property.getPath();
                    tPvrFileProperty.proName = property.getProName();
                    tPvrFileProperty.recordDate = property.getRecordDate();
                }
            }
        } catch (Exception e) {
            //ignore
        }
        return tPvrFileProperty;
    }

    /**
     * iFreq is forwarded without validation.
     */
    public void timeshiftFileInit(int iFreq) {
        try {
            if (dtvPvrApi != null) {
                dtvPvrApi.timeshiftFileInit(iFreq);
            }
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * False on failure, the same as "not initialised".
     */
    public boolean isTimeshiftFileInit() {
        boolean isTimeshiftFileInit = false;
        try {
            if (dtvPvrApi != null) {
                isTimeshiftFileInit = dtvPvrApi.isTimeshiftFileInit();
            }
        } catch (Exception e) {
            //ignore
        }
        return isTimeshiftFileInit;
    }

    /**
     * 0 on failure, the same as no progress.
     */
    public int getTimeshiftFileInitProgress() {
        int timeshiftFileInitProgress = 0;
        try {
            if (dtvPvrApi != null) {
                timeshiftFileInitProgress = dtvPvrApi.getTimeshiftFileInitProgress();
            }
        } catch (Exception e) {
            //ignore
        }
        return timeshiftFileInitProgress;
    }

    /**
     * Start and stop of the speed test are both fire-and-forget;
     * getTimeshiftWriteSpeedTestProgress is the only shown feedback.
     */
    public void timeshiftWriteSpeedTestStart() {
        try {
            if (dtvPvrApi != null) {
                dtvPvrApi.timeshiftWriteSpeedTestStart();
            }
        } catch (Exception e) {
            //ignore
        }
    }

    public void timeshiftWriteSpeedTestStop() {
        try {
            if (dtvPvrApi != null) {
                dtvPvrApi.timeshiftWriteSpeedTestStop();
            }
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * 0 on failure, the same as no progress.
     */
    public int getTimeshiftWriteSpeedTestProgress() {
        int timeshiftWriteSpeedTestProgress = 0;
        try {
            if (dtvPvrApi != null) {
                timeshiftWriteSpeedTestProgress = dtvPvrApi.getTimeshiftWriteSpeedTestProgress();
            }
        } catch (Exception e) {
            //ignore
        }
        return timeshiftWriteSpeedTestProgress;
    }

    /**
     * Copies devPath and mountPath into a new tosapi model before forwarding; a null argument
     * skips the API call entirely.
     */
    public void setDiskInfo(com.ralsadex.tvmanager.vo.DtvPvrDiskInfo tmpPvrDiskInfo) {
        try {
            if (dtvPvrApi != null && tmpPvrDiskInfo != null) {
                com.ralsadex.tosapi.model.DtvPvrDiskInfo diskInfo = new com.ralsadex.tosapi.model.DtvPvrDiskInfo();
                diskInfo.setDevPath(tmpPvrDiskInfo.devPath);
                diskInfo.setMountPath(tmpPvrDiskInfo.mountPath);
                dtvPvrApi.setDiskInfo(diskInfo);
            }
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * Always returns a new object; devPath and mountPath keep their defaults when the API returns
     * null or throws.
     */
    public DtvPvrDiskInfo getDiskInfo() {
        DtvPvrDiskInfo tmpPvrDiskInfo = new DtvPvrDiskInfo();
        try {
            if (dtvPvrApi != null) {
                com.ralsadex.tosapi.model.DtvPvrDiskInfo diskInfo = dtvPvrApi.getDiskInfo();
                if (diskInfo != null) {
                    tmpPvrDiskInfo.devPath = diskInfo.getDevPath();
                    tmpPvrDiskInfo.mountPath = diskInfo.getMountPath();
                }
            }
        } catch (Exception e) {
            //ignore
        }
        return tmpPvrDiskInfo;
    }

    /**
     * Uses the same conversion as setDiskInfo; a null argument means no format is requested, and
     * failures are not reported to the caller.
     */
    public void formatDisk(com.ralsadex.tvmanager.vo.DtvPvrDiskInfo tmpPvrDiskInfo) {
        try {
            if (dtvPvrApi != null && tmpPvrDiskInfo != null) {
                com.ralsadex.tosapi.model.DtvPvrDiskInfo diskInfo = new com.ralsadex.tosapi.model.DtvPvrDiskInfo();
                diskInfo.setDevPath(tmpPvrDiskInfo.devPath);
                diskInfo.setMountPath(tmpPvrDiskInfo.mountPath);
                dtvPvrApi.formatDisk(diskInfo);
            }
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * 0 on failure, the same as a format that has not progressed.
     */
    public int getDiskFormatProgress() {
        int diskFormatProgress = 0;
        try {
            if (dtvPvrApi != null) {
                diskFormatProgress = dtvPvrApi.getDiskFormatProgress();
            }
        } catch (Exception e) {
            //ignore
        }
        return diskFormatProgress;
    }

    /**
     * Sends the enum's ordinal, so the declaration order of EnTCLDtvTShiftPlayback must match the
     * numeric codes DtvPvrApi expects. A null argument throws inside the try and ends as false.
     */
    public boolean timeShiftPlayback(EnTCLDtvTShiftPlayback enTimeShiftMotion) {
        boolean timeShiftPlayback = false;
        try {
            if (dtvPvrApi != null) {
                timeShiftPlayback = dtvPvrApi.timeShiftPlayback(enTimeShiftMotion.ordinal());
            }
        } catch (Exception e) {
            //ignore
        }
        return timeShiftPlayback;
    }

    /**
     * False on failure, so callers cannot tell a refused return from an error.
     */
    public boolean pvrReturnLive() {
        boolean pvrReturnLive = false;
        try {
            if (dtvPvrApi != null) {
                pvrReturnLive = dtvPvrApi.pvrReturnLive();
            }
        } catch (Exception e) {
            //ignore
        }
        return pvrReturnLive;
    }

    /**
     * The path is forwarded unchanged, including null, and errors are ignored.
     */
    public void deletePvrFile(String path) {
        try {
            if (dtvPvrApi != null) {
                dtvPvrApi.deletePvrFile(path);
            }
        } catch (Exception e) {
            //ignore
        }
    }
}
