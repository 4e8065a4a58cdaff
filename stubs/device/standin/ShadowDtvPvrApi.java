/*
 * Device stand-in: the chip's PVR recorder, time shift and PVR disk behind DtvPvrApi, as plain
 * state seeded from pvr.properties (the disk, the recording's duration and size, time-shift
 * figures, the recordings directory that ShadowDtvPvrPlayerApi plays). A recording or time shift
 * takes the channel that plays (ShadowTvChannelApi), its programme on air and the broadcast time
 * (ShadowDtvEpgApi) for its file; a stopped recording's file joins the recordings directory. Time
 * shift starts only while enabled. Formatting, time-shift file init and the write-speed test
 * finish at once (progress 100). raisePvrNotify raises a PVR event as the chip does, through
 * EventNotify.
 */
package standin;

import com.ralsadex.tosapi.dtv.DtvPvrApi;
import com.ralsadex.tosapi.listener.EventNotify;
import com.ralsadex.tosapi.model.ChannelInfo;
import com.ralsadex.tosapi.model.DtvPvrDiskInfo;
import com.ralsadex.tosapi.model.DtvPvrFileProperty;
import com.ralsadex.tosapi.model.DvbChannelInfo;
import com.ralsadex.tosapi.model.EventInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.TimeZone;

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

    /** The file of the channel that plays, named by its channel and the broadcast time. */
    private static void startFile() {
        ChannelInfo channel = ShadowTvChannelApi.channel(ShadowTvChannelApi.number("playing"));
        List events = new ArrayList();
        if (channel instanceof DvbChannelInfo) {
            ShadowDtvEpgApi.getPFEvents_native(channel, events);
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String date = format.format(new Date(Long.parseLong(ShadowDtvEpgApi.epg.getProperty("time"))));
        put("file.fileName", channel.getServiceName() + "_" + date.replaceAll("\\D", "") + ".ts");
        put("file.path", pvr.getProperty("player.directory"));
        put("file.chNum", channel.getChannelNumber());
        put("file.chName", channel.getServiceName());
        put("file.proName", events.isEmpty() ? "" : ((EventInfo) events.get(0)).getEventTitle());
        put("file.recordDate", date);
    }

    private static void disk(DtvPvrDiskInfo diskInfo) {
        put("disk.devPath", diskInfo.getDevPath());
        put("disk.mountPath", diskInfo.getMountPath());
    }

    @Implementation
    protected static void startPvrRecord_native() {
        startFile();
        put("recording", true);
    }

    /** The recorded file joins the recordings directory with its duration, size and date. */
    @Implementation
    protected static void stopPvrRecord_native() {
        if (flag("recording")) {
            String name = pvr.getProperty("file.fileName");
            List<String> files = files();
            if (!files.contains(name)) {
                files.add(name);
                put("player.files", String.join("|", files));
            }
            put("recording." + name, number("record.duration") + "|" + pvr.getProperty("record.size")
                    + "|" + pvr.getProperty("file.recordDate"));
        }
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
        if (flag("timeshift.enabled")) {
            startFile();
            put("timeshift.started", true);
        }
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
        if (!flag("timeshift.started")) {
            return false;
        }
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
