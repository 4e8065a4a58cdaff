/*
 * Exercises TTvChannelManager against the seeded channel data: channel lists, switching, editing,
 * settings, booking reminders and device properties. Setup first records whether the TV service
 * had started, then drains the loopers, resets the channel API and reloads its lists, so every
 * test reads the same starting channels. The channel proxy answers on its own looper, so results
 * that arrive later, such as a program update or a booking event, are awaited by idling every
 * looper before reading. The booking test also clears static callbacks and the TChannelManager
 * singleton by reflection, so the manager binds again as at a fresh start.
 */
package com.ralsadex.tvmanager;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteCallbackList;

import com.ralsadex.config.Config;
import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tvmanager.vo.ProgramInfo;
import com.ralsadex.tvmanager.vo.ScheduleInfo;
import com.ralsadex.tvservice.TclTvService;
import com.ralsadex.tvservice.proxy.TvChannelProxy;
import com.ralsadex.utility.property.Property;
import com.sellania.tc.support.DeviceInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import sdk.core.SdkInitializer;
import standin.ShadowTvChannelApi;
import tvos.tv.TChannelManager;
import tvos.tv.TManager;

import static com.ralsadex.tvmanager.vo.ENTCLChannelSelectMode.*;
import static com.ralsadex.tvmanager.vo.EnTCLAudioStandard.*;
import static com.ralsadex.tvmanager.vo.EnTCLBookingMode.*;
import static com.ralsadex.tvmanager.vo.EnTCLChanelListType.*;
import static com.ralsadex.tvmanager.vo.EnTCLCountry.*;
import static com.ralsadex.tvmanager.vo.EnTCLDtvSSMode.*;
import static com.ralsadex.tvmanager.vo.EnTCLMemberServiceType.*;
import static com.ralsadex.tvmanager.vo.EnTCLProgramAtrribute.*;
import static com.ralsadex.tvmanager.vo.EnTCLVideoStandard.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The channel jobs through TTvChannelManager after the program's start, on the stand-in's data. */
@RunWith(RobolectricTestRunner.class)
public class TTvChannelManagerTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private TTvChannelManager channels;
    /**
     * Read first in setup, before any idling or reset, so the check sees the flag as the
     * application start left it.
     */
    private boolean tvServiceStarted;

    @Before
    public void started() {
        tvServiceStarted = TclTvService.systemInit;
        // Drains work queued earlier so it cannot run on top of the data reset below.
        idle();
        ShadowTvChannelApi.reset();
        // Must follow the reset so the reloaded lists come from the restored data.
        TvChannelApi.getInstance().initChannelLists();
        channels = TTvChannelManager.getInstance(app);
    }

    /** Lets the main thread and the channel proxy's thread finish what they were given. */
    private static void idle() {
        // One pass idles each looper once in turn; a task that one looper posts to a looper
        // already idled in this pass waits for the next call.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            shadowOf(looper).idle();
        }
    }

    /**
     * Joins programName values with commas and no spaces; an empty list gives "". Each element is
     * cast to ProgramInfo, so any other element type throws ClassCastException.
     */
    private static String names(List list) {
        StringBuilder names = new StringBuilder();
        for (Object program : list) {
            names.append(names.length() > 0 ? "," : "").append(((ProgramInfo) program).programName);
        }
        return names.toString();
    }

    @Test
    public void startSetsTheTvSideGoing() {
        assertTrue(tvServiceStarted);
        assertEquals(Config.Area.EN_TCL_EN, Config.getConfigArea());
    }

    @Test
    public void channelLists() {
        // ATV Three and Shopping appear in this one-argument list but not in the includeSkip=false
        // lists in these tests, so the seeded data marks them as skipped.
        assertEquals("News HD,Movies,Sport Plus,City Radio,Shopping,ATV One,ATV Two,ATV Three",
                names(channels.getChannelList(EN_CHANNEL_ALL)));
        assertEquals("ATV One,ATV Two", names(channels.getChannelList(EN_CHANNEL_ANALOGUE, false)));
        assertEquals(4, channels.getProgramCount(EN_TCL_DTV));
        assertEquals(EN_CHANNEL_ALL, channels.getChannelListType());
        assertTrue(channels.setChannelListType(EN_CHANNEL_RADIO, false));
        assertEquals(EN_CHANNEL_RADIO, channels.getChannelListType());
        // The test expects version 1 straight after the reset and reload.
        assertEquals(1, channels.getChannelListVersion());
    }

    @Test
    public void currentChannelAndSwitching() {
        ProgramInfo current = channels.getCurrentProgramInfo();
        assertEquals("News HD", current.programName);
        assertEquals(8442, current.onID);
        assertEquals(1, channels.getCurrentChannelNumber());
        assertEquals("Cable East", channels.getCurrentMuxInfo().networkName);
        assertEquals(474000000, channels.dtvGetCurrentFrequency());

        // Number 2 of the ATV source is expected to be ATV Two, tuned at 57750000 Hz.
        assertTrue(channels.selectProgram(2, EN_TCL_ATV));
        assertEquals("ATV Two", channels.getCurrentProgramInfo().programName);
        assertEquals(57750000, channels.atvGetCurrentFrequency());
        // From ATV Two, the last unskipped program, up is expected to wrap to the start of the
        // list at News HD; down then wraps back to ATV Two.
        channels.programUp();
        assertEquals("News HD", channels.getCurrentProgramInfo().programName);
        assertTrue(channels.programDown());
        assertEquals("ATV Two", channels.getCurrentProgramInfo().programName);
        // Return goes to the program watched before the last switch: after down moved News HD to
        // ATV Two, it lands on News HD again.
        channels.programReturn();
        assertEquals("News HD", channels.getCurrentProgramInfo().programName);
        assertTrue(channels.playLockProgram());
        assertTrue(channels.getCurrentProgramInfo().isUnlocked);
    }

    @Test
    public void editing() {
        // The asserted names show positions 1, 2 and 3 here are Movies, Sport Plus and City Radio:
        // Movies becomes a favourite, Sport Plus drops out as skipped, City Radio is renamed.
        channels.setProgramAttribute(EN_TCL_FAVORITE, 1, true);
        channels.setProgramAttribute(EN_TCL_SKIP, 2, true);
        channels.setProgramName(EN_TCL_DTV, 3, "Radio City");
        List all = channels.getChannelList(EN_CHANNEL_ALL, false);
        assertEquals("News HD,Movies,Radio City,ATV One,ATV Two", names(all));
        assertTrue(((ProgramInfo) all.get(1)).isFavorite);

        // Moving position 0 to 1 puts News HD after Movies; the swap below puts them back, as the
        // list checked after the update shows.
        channels.moveProgram(0, 1);
        assertEquals("Movies,News HD,Radio City,ATV One,ATV Two",
                names(channels.getChannelList(EN_CHANNEL_ALL, false)));
        channels.swapProgram(0, 1);
        ShadowTvChannelApi.addChannel(1, "106,6,1,0,490000000,Weather,1006,3,8442,2,0");
        // The reload lands on the proxy's looper, so idling is needed before the list shows
        // Weather.
        assertTrue(channels.updatePrograms());
        idle();
        assertEquals("News HD,Movies,Radio City,Weather,ATV One,ATV Two",
                names(channels.getChannelList(EN_CHANNEL_ALL, false)));

        // Clearing empties even the one-argument list that includes skipped programs.
        assertTrue(channels.clearAllChannelList());
        assertEquals(0, channels.getChannelList(EN_CHANNEL_ALL).size());
    }

    @Test
    public void settings() {
        assertTrue(channels.setPowerOnChannel(3));
        assertEquals(3, channels.getPowerOnChannel());
        // The number stays 1 after the power-on channel is set to 3; the test expects the two
        // getters to report different values.
        assertEquals(1, channels.getPowerOnChannelNumber());
        channels.setPowerOnOhannelSelectMode(EN_TCL_USER_SELECT);
        assertEquals(EN_TCL_USER_SELECT, channels.getPowerOnChannelSelectMode());
        channels.setSystemCountry(EN_TCL_AUSTRALIA);
        channels.setSystemCountryCode("AUS");
        assertEquals(EN_TCL_AUSTRALIA, channels.getSystemCountry());
        assertEquals("AUS", channels.getSystemCountryCode());

        // Selects an analogue program so the audio and video standard getters read an ATV channel:
        // DK and PAL as seeded.
        channels.selectProgram(1, EN_TCL_ATV);
        assertEquals(EN_TCL_AUDIO_STANDARD_DK, channels.getAudioStandard());
        channels.setAudioStandard(EN_TCL_AUDIO_STANDARD_I);
        assertEquals(EN_TCL_AUDIO_STANDARD_I, channels.getAudioStandard());
        assertEquals(EN_TCL_VIDEO_STANDARD_PAL, channels.getVideoStandard());
        assertTrue(channels.isAftEnabled());
        channels.setCIOPChannelListType(2);
        assertEquals(2, channels.getCIOPChannelListType());
        assertEquals(EN_TCL_DTV_SS_RADIO, channels.getDtvScreenSaverMode());
    }

    @Test
    public void bookingReminders() {
        // A start at which no client has asked for the channel manager yet.
        RemoteCallbackList callbacks =
                ReflectionHelpers.getStaticField(TvChannelProxy.class, "clientChannelCallbacks");
        // Always unregisters index 0, because each call lowers the registered count until the loop
        // ends at zero.
        while (callbacks.getRegisteredCallbackCount() > 0) {
            callbacks.unregister(callbacks.getRegisteredCallbackItem(0));
        }
        // Clearing the singleton before SdkInitializer.init makes the manager register its
        // callback again, as when a client first asks for it.
        ReflectionHelpers.setStaticField(TChannelManager.class, "sInstance", null);
        SdkInitializer.init((Application) app);

        ScheduleInfo item = new ScheduleInfo();
        item.scheduleId = 7;
        item.channelNum = 3;
        item.bookingMode = EN_TCL_SCHEDULE_MODE_RECORD;
        // 0 is the success code for adding and replacing an item.
        assertEquals(0, channels.addBookingRemindItem(item));
        assertTrue(channels.isItemBookingReminded(item));
        item.programTitle = "Final";
        // Replacing by the same scheduleId updates the stored title without adding a second entry,
        // so the list size stays 1.
        assertEquals(0, channels.replaceBookingRemindItem(item));
        assertEquals("Final", channels.getBookedItemBySchedule(7).programTitle);
        assertEquals(1, channels.getBookingRemindList().size());
        assertEquals(60, channels.getBookingAheadSecond());

        final List<Integer> reminded = new ArrayList<Integer>();
        // Records two values per message, what then the scheduleId from its data bundle.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                reminded.add(msg.what);
                reminded.add(msg.getData().getInt("scheduleId"));
            }
        };
        // Removed again after the event so the handler, which holds this test's list, gets no
        // messages from later tests.
        TManager.getInstance(app).innerAddHandler(handler, 5);
        assertTrue(channels.bookingStart(true));
        assertTrue(ShadowTvChannelApi.raiseBookingRemind(7, false));
        // The remind event reaches the handler only after the proxy and main loopers are drained.
        idle();
        TManager.getInstance(app).innerRemoveHandler(handler, 5);
        // The item was booked in record mode, so the expected notice is the record-start one
        // carrying scheduleId 7.
        assertEquals("[" + TTvChannelManager.BookNotify.NOTIFY_BOOKING_RECORD_START + ", 7]",
                reminded.toString());

        assertTrue(channels.deleteBookingRemindItem(7));
        assertEquals(0, channels.getBookingRemindList().size());
    }

    @Test
    public void properties() {
        String key = "ro.sita.model.CyberUI.ContentProvider";
        Property property = TvManager.getInstance(app).getProperty();
        // Sets the property so DeviceInfo.loadScreenSize can read it; the test expects screenSize
        // to be the Size value just written.
        assertTrue(property.set(key, "Model:43P6;Size:43;"));
        DeviceInfo deviceInfo = new DeviceInfo(app);
        deviceInfo.loadScreenSize();
        assertEquals("43", deviceInfo.screenSize);
        assertTrue(property.remove(key));
        assertEquals("none", property.get(key, "none"));
        // After reset the key is expected to hold the seeded value again, not the removed or
        // written one.
        assertTrue(property.reset());
        assertEquals("Model:55C2US;Size:55;Panel:4K;", property.get(key, ""));
    }

    @Test
    public void failuresReachTheManagerAsFalse() {
        // An empty ScheduleInfo and an id with nothing booked in this test are both expected to
        // report false.
        assertFalse(channels.isItemBookingReminded(new ScheduleInfo()));
        assertFalse(channels.deleteBookingRemindItem(7));
        // Clearing leaves no programs, so the current program is null and the switching and
        // unlocking calls after it have nothing to act on and return false.
        assertTrue(channels.clearAllChannelList());
        assertNull(channels.getCurrentProgramInfo());
        assertFalse(channels.programDown());
        assertFalse(channels.playLockProgram());
    }
}
