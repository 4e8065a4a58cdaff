/*
 * Exercises DtvPvrProxy and DtvPvrPlayerApi: recording, time shift, USB disk handling, and playing
 * recorded files from a scanned directory. The DTV PVR, player, channel and EPG state is reset
 * before each test, and results are read back only through the proxy or player calls. That way
 * each check ties an action to a later query, such as start and stop recording against
 * isPvrRecording. One test joins the two sides: it selects a program, records it, and then finds
 * the same file in the player's list with matching name, path and duration. The last two tests
 * cover fallbacks: empty strings, zeros and false when the chip has nothing, and the motion set by
 * a playback action.
 */
package com.ralsadex.tvservice;

import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tosapi.dtv.DtvPvrPlayerApi;
import com.ralsadex.tosapi.model.DtvPvrMediaFileInfo;
import com.ralsadex.tosapi.model.DtvPvrMediaVideoDetail;
import com.ralsadex.tvmanager.IDtvPvrListener;
import com.ralsadex.tvmanager.TTvChannelManager;
import com.ralsadex.tvmanager.vo.DtvPvrDiskInfo;
import com.ralsadex.tvmanager.vo.DtvPvrFileProperty;
import com.ralsadex.tvmanager.vo.EnTCLDtvTShiftMotion;
import com.ralsadex.tvmanager.vo.EnTCLDtvTShiftPlayback;
import com.ralsadex.tvservice.proxy.DtvPvrProxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.ShadowDtvEpgApi;
import standin.ShadowDtvPvrApi;
import standin.ShadowDtvPvrPlayerApi;
import standin.ShadowTvChannelApi;

import static com.ralsadex.tvmanager.vo.EnTCLMemberServiceType.EN_TCL_DTV;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class PvrTest {

    /**
     * Scan directory for the player. File paths are built as this directory, a slash and the file
     * name.
     */
    private static final String DIRECTORY = "/mnt/usb/sda1/PVR";

    @Before
    public void reset() {
        ShadowDtvPvrApi.reset();
        ShadowDtvPvrPlayerApi.reset();
        ShadowTvChannelApi.reset();
        ShadowDtvEpgApi.reset();
    }

    @Test
    public void recordTimeShiftDiskAndEvents() {
        DtvPvrProxy pvr = DtvPvrProxy.getInstance();
        final List<String> events = new ArrayList<String>();
        IDtvPvrListener listener = new IDtvPvrListener.Stub() {
            @Override
            public void onPvrNotify(int code, int param1, int param2) {
                // Records each notice as "code param1 param2".
                events.add(code + " " + param1 + " " + param2);
            }
        };
        pvr.registerPvrListener(listener);
        pvr.startPvrRecord();
        assertTrue(pvr.isPvrRecording());
        // The recording duration agrees with the duration the player reports for the finished file
        // in the third test.
        assertEquals(95, pvr.getPvrRecordingDurationTime());
        DtvPvrFileProperty file = pvr.getPvrRecordingInfo();
        // The file name is the channel name, an underscore, a run of digits and the .ts extension.
        assertEquals("News HD_202501011015.ts", file.fileName);
        assertEquals(1, file.chNum);
        assertEquals("Morning News", file.proName);
        pvr.stopPvrRecord();
        assertFalse(pvr.isPvrRecording());
        // Raised while the listener is registered, so it is recorded. The one raised after
        // unregistering below is not.
        ShadowDtvPvrApi.raisePvrNotify(2, 1, 0);

        assertEquals(2048, pvr.getDiskFreeSpace());
        // Formatting completes at once here, so the progress query directly after reads 100 and
        // the new device path sticks.
        pvr.formatDisk(new DtvPvrDiskInfo("/dev/sdb1", "/mnt/usb/sdb1"));
        assertEquals(100, pvr.getDiskFormatProgress());
        assertEquals("/dev/sdb1", pvr.getDiskInfo().devPath);

        // While time shift is disabled, starting it has no effect: it does not start, returning to
        // live fails, and the playback position stays at 600.
        pvr.setPvrTimeshiftEnableStatus(false);
        assertFalse(pvr.getPvrTimeshiftEnableStatus());
        pvr.startTimeshiftRecord();
        assertFalse(pvr.isThimeshiftStart());
        assertFalse(pvr.pvrReturnLive());
        assertEquals(600, pvr.getTShiftPlaybackPosition());
        pvr.setPvrTimeshiftEnableStatus(true);
        // Both file initialisation and the write speed test report 100 once they have run.
        pvr.timeshiftFileInit(474000);
        assertEquals(100, pvr.getTimeshiftFileInitProgress());
        pvr.timeshiftWriteSpeedTestStart();
        assertEquals(100, pvr.getTimeshiftWriteSpeedTestProgress());
        pvr.startTimeshiftRecord();
        assertTrue(pvr.isThimeshiftStart());
        assertEquals(600, pvr.getTShiftPlaybackPosition());
        assertEquals("News HD", pvr.getTShiftPlaybackingInfo().chName);
        // Returning to live succeeds only while time shift runs, and it moves the position from
        // 600 to 1800.
        assertTrue(pvr.pvrReturnLive());
        assertEquals(1800, pvr.getTShiftPlaybackPosition());
        pvr.stopThimeshiftRecord();
        assertFalse(pvr.isThimeshiftStart());

        pvr.unregisterPvrListener(listener);
        // Sent after unregistering, so the event list keeps only the earlier notice.
        ShadowDtvPvrApi.raisePvrNotify(3, 0, 0);
        assertEquals(Arrays.asList("2 1 0"), events);
    }

    @Test
    public void playsTheRecordingsOfTheScannedDirectory() {
        // Deleting this file before the scan leaves exactly two entries in the play list.
        DtvPvrProxy.getInstance().deletePvrFile(DIRECTORY + "/Match.ts");
        DtvPvrPlayerApi player = DtvPvrPlayerApi.getInstance();
        // Next and previous with no file playing do nothing and do not throw.
        player.next();
        player.previous();
        assertFalse(player.isPvrFileExist());
        assertTrue(player.setPvrScanDirectory(DIRECTORY));
        assertEquals(Arrays.asList(DIRECTORY + "/News.ts", DIRECTORY + "/Film.ts"),
                player.getPlayList(0, 0));
        player.start(DIRECTORY + "/Film.ts");
        assertEquals(1, player.getPlayingFilePosInList());
        assertTrue(player.setPlaySeek(120));
        assertEquals(120, player.getCurrentPlayTime());
        // With two entries, next from index 1 wraps round to 0 and previous from 0 wraps back to
        // 1.
        player.next();
        assertEquals(0, player.getPlayingFilePosInList());
        player.previous();
        assertEquals(1, player.getPlayingFilePosInList());
        player.setAudioTrack(1);
        assertEquals(1, player.getAudioTrackIndex());
        player.setSubtitle(2);
        assertEquals(2, player.getSubtitleIndex());
        assertNotNull(player.getPlayingFileInfo());
        assertNotNull(player.getFileDetailInfo(DIRECTORY + "/News.ts"));
        player.stop();
        // Stopping clears the current file, so both the existence check and the playing info
        // report nothing.
        assertFalse(player.isPvrFileExist());
        assertNull(player.getPlayingFileInfo());
    }

    @Test
    public void aFinishedRecordingIsListedPlayedAndDescribed() {
        // The channel lists must be built before selectProgram, otherwise program 2 cannot be
        // found.
        TvChannelApi.getInstance().initChannelLists();
        assertTrue(TTvChannelManager.getInstance(RuntimeEnvironment.getApplication()).selectProgram(2, EN_TCL_DTV));
        DtvPvrProxy pvr = DtvPvrProxy.getInstance();
        pvr.startPvrRecord();
        DtvPvrFileProperty recorded = pvr.getPvrRecordingInfo();
        // The recording takes the channel and programme names from the program that was selected,
        // not from the default channel.
        assertEquals("Movies", recorded.chName);
        assertEquals("Feature Film", recorded.proName);
        pvr.stopPvrRecord();

        DtvPvrPlayerApi player = DtvPvrPlayerApi.getInstance();
        player.setPvrScanDirectory(DIRECTORY);
        String path = DIRECTORY + "/" + recorded.fileName;
        // The new recording appears after the files the scan already lists, at index 3.
        assertEquals(path, player.getPlayList(0, 0).get(3));
        player.start(path);
        DtvPvrMediaFileInfo info = player.getPlayingFileInfo();
        assertEquals(recorded.fileName, info.name);
        // The playing info's path equals the recorded path, while the detail below reports only
        // the directory.
        assertEquals(recorded.path, info.path);
        assertEquals(47500000, info.sizeInByte);
        DtvPvrMediaVideoDetail detail = player.getFileDetailInfo(path);
        assertEquals(recorded.fileName, detail.name);
        assertEquals(DIRECTORY, detail.path);
        assertEquals(2025, detail.year);
        assertEquals(95, player.getPlayFileDuration(path));
    }

    @Test
    public void pvrProxyGivesDefaultsWhenTheChipHasNothing() {
        DtvPvrProxy pvr = DtvPvrProxy.getInstance();
        DtvPvrFileProperty file = pvr.getPvrRecordingInfo();
        assertEquals("", file.fileName);
        assertEquals(0, file.chNum);
        assertEquals("", pvr.getTShiftPlaybackingInfo().chName);
        // A null playback action is refused and the call returns false.
        assertFalse(pvr.timeShiftPlayback(null));
        // Once the chip no longer has a device path, getDiskInfo reports an empty string.
        ShadowDtvPvrApi.pvr.remove("disk.devPath");
        assertEquals("", pvr.getDiskInfo().devPath);
        pvr.setDiskInfo(null);
        // Null disk info is ignored by both calls: no device path is written and format progress
        // stays at 0.
        pvr.formatDisk(null);
        assertEquals(0, pvr.getDiskFormatProgress());
        assertNull(ShadowDtvPvrApi.pvr.getProperty("disk.devPath"));
    }

    @Test
    public void timeShiftPlaybackActionSetsTheMotion() {
        DtvPvrProxy pvr = DtvPvrProxy.getInstance();
        pvr.startTimeshiftRecord();
        // A fast-backward playback action is stored as the matching fast-backward motion.
        assertTrue(pvr.timeShiftPlayback(
                EnTCLDtvTShiftPlayback.EN_TCL_TSHIFT_PLAYBACK_FAST_BACKWARD));
        assertEquals(EnTCLDtvTShiftMotion.EN_TCL_TSHIFT_FAST_BACKWARD,
                pvr.getTShiftPlaybackMotion());
    }
}
