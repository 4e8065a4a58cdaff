/*
 * Device stand-in: the chip's PVR recorder, time shift and PVR disk behind DtvPvrApi, as plain
 * state seeded from pvr.properties (the disk, the recording's file, time-shift figures, the
 * recordings directory that ShadowDtvPvrPlayerApi plays). Formatting, time-shift file init and the
 * write-speed test finish at once (progress 100). raisePvrNotify raises a PVR event as the chip
 * does, through EventNotify.
 */
package standin;

import com.ralsadex.tosapi.dtv.DtvPvrApi;
import com.ralsadex.tosapi.listener.EventNotify;
import com.ralsadex.tosapi.model.DtvPvrDiskInfo;
import com.ralsadex.tosapi.model.DtvPvrFileProperty;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

@Implements(DtvPvrApi.class)
public class ShadowDtvPvrApi {

    public static final Properties pvr = new Properties();

    static {
        reset();
    }

    /** Back to the seeded disk and recordings. */
    public static void reset() {
        Seed.load(pvr, "/pvr.properties");
    }

    public static void raisePvrNotify(int code, int param1, int param2) {
        EventNotify.onPvrNotify(code, param1, param2);
    }

    static boolean flag(String key) {
        return Boolean.parseBoolean(pvr.getProperty(key));
    }

    static int number(String key) {
        return Integer.parseInt(pvr.getProperty(key, "0"));
    }

    static void put(String key, Object value) {
        pvr.setProperty(key, String.valueOf(value));
    }

    /** The file names in the recordings directory. */
    static List<String> files() {
        String value = pvr.getProperty("player.files", "");
        return new ArrayList<String>(value.isEmpty() ? Arrays.<String>asList() : Arrays.asList(value.split("\\|")));
    }

    /** The recording's file, as the chip fills it. */
    private static DtvPvrFileProperty file() {
        DtvPvrFileProperty file = new DtvPvrFileProperty();
        for (String field : new String[] {"fileName", "path", "chName", "proName", "recordDate"}) {
            ReflectionHelpers.setField(file, field, pvr.getProperty("file." + field));
        }
        ReflectionHelpers.setField(file, "chNum", number("file.chNum"));
        return file;
    }

    private static void disk(DtvPvrDiskInfo diskInfo) {
        put("disk.devPath", diskInfo.getDevPath());
        put("disk.mountPath", diskInfo.getMountPath());
    }

    @Implementation
    protected static void startPvrRecord_native() {
        put("recording", true);
    }

    @Implementation
    protected static void stopPvrRecord_native() {
        put("recording", false);
    }

    @Implementation
    protected static boolean isPvrRecording_native() {
        return flag("recording");
    }

    @Implementation
    protected static int getPvrRecordingDurationTime_native() {
        return flag("recording") ? number("record.duration") : 0;
    }

    @Implementation
    protected static DtvPvrFileProperty getPvrRecordingInfo_native() {
        return flag("recording") ? file() : null;
    }

    @Implementation
    protected static int getDiskFreeSpace_native() {
        return number("disk.freeSpace");
    }

    @Implementation
    protected static boolean getPvrFreeSpaceStatus_native() {
        return number("disk.freeSpace") > 0;
    }

    @Implementation
    protected static boolean isTimeshiftFreeSpace_native() {
        return number("disk.freeSpace") > 0;
    }

    @Implementation
    protected static DtvPvrDiskInfo getDiskInfo_native() {
        if (!pvr.containsKey("disk.devPath")) {
            return null;
        }
        DtvPvrDiskInfo diskInfo = new DtvPvrDiskInfo();
        diskInfo.setDevPath(pvr.getProperty("disk.devPath"));
        diskInfo.setMountPath(pvr.getProperty("disk.mountPath"));
        return diskInfo;
    }

    @Implementation
    protected static void setDiskInfo_native(DtvPvrDiskInfo diskInfo) {
        disk(diskInfo);
    }

    @Implementation
    protected static void formatDisk_native(DtvPvrDiskInfo diskInfo) {
        disk(diskInfo);
        put("player.files", "");
        put("format.progress", 100);
    }

    @Implementation
    protected static int getDiskFormatProgress_native() {
        return number("format.progress");
    }

    @Implementation
    protected static boolean getPvrTimeshiftEnableStatus_native() {
        return flag("timeshift.enabled");
    }

    @Implementation
    protected static void setPvrTimeshiftEnableStatus_native(boolean enable) {
        put("timeshift.enabled", enable);
    }

    @Implementation
    protected static void startTimeshiftRecord_native() {
        put("timeshift.started", true);
    }

    @Implementation
    protected static void stopThimeshiftRecord_native() {
        put("timeshift.started", false);
    }

    @Implementation
    protected static boolean isThimeshiftStart_native() {
        return flag("timeshift.started");
    }

    @Implementation
    protected static int getTimeshiftStartTime_native() {
        return number("timeshift.startTime");
    }

    @Implementation
    protected static int getTimeshiftWriteSpreed_native() {
        return number("timeshift.writeSpeed");
    }

    @Implementation
    protected static int getTShiftPlaybackPosition_native() {
        return number("timeshift.position");
    }

    @Implementation
    protected static int getTShiftPlaybackDurationTime_native() {
        return number("timeshift.duration");
    }

    @Implementation
    protected static int getTShiftPlaybackMotion_native() {
        return number("timeshift.motion");
    }

    @Implementation
    protected static DtvPvrFileProperty getTShiftPlaybackingInfo_native() {
        return flag("timeshift.started") ? file() : null;
    }

    /**
     * A playback action (EnTCLDtvTShiftPlayback code) acts only while time shift runs; the motion
     * follows it, at the same code (play gives normal, each other action its own motion).
     */
    @Implementation
    protected static boolean timeShiftPlayback_native(int action) {
        if (flag("timeshift.started")) {
            put("timeshift.motion", action);
        }
        return flag("timeshift.started");
    }

    /** Back to live: the time-shift playback reaches the end of what was recorded. */
    @Implementation
    protected static boolean pvrReturnLive_native() {
        put("timeshift.motion", 0);
        put("timeshift.position", number("timeshift.duration"));
        return true;
    }

    @Implementation
    protected static void timeshiftFileInit_native(int frequency) {
        put("timeshift.fileInit", true);
        put("timeshift.fileInitProgress", 100);
    }

    @Implementation
    protected static boolean isTimeshiftFileInit_native() {
        return flag("timeshift.fileInit");
    }

    @Implementation
    protected static int getTimeshiftFileInitProgress_native() {
        return number("timeshift.fileInitProgress");
    }

    @Implementation
    protected static void timeshiftWriteSpeedTestStart_native() {
        put("timeshift.speedTestProgress", 100);
    }

    @Implementation
    protected static int getTimeshiftWriteSpeedTestProgress_native() {
        return number("timeshift.speedTestProgress");
    }

    /** Deleting a file of the recordings directory takes it off the player's list. */
    @Implementation
    protected static void deletePvrFile_native(String path) {
        String directory = pvr.getProperty("player.directory") + "/";
        List<String> files = files();
        if (path.startsWith(directory) && files.remove(path.substring(directory.length()))) {
            put("player.files", String.join("|", files));
        }
    }
}
