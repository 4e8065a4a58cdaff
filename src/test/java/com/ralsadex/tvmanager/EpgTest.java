/*
 * Tests EPG queries through TTvEpgManager on the events in ShadowDtvEpgApi for services 1001 and
 * 1002, which are reached through the channel lists TvChannelApi builds. It covers event counts
 * and lists over a time range with a maximum count, descriptors, present and following lookups at
 * the broadcast time, and update listeners on the EPG proxy. It also checks how the EPG channel
 * list follows a switch to DTV and a channel reload, and that two threads can query at once.
 * Before each test every looper is drained, ChipSettings and the channel and EPG data are reset,
 * and the channel lists are rebuilt, so each test starts from the same events.
 */
package com.ralsadex.tvmanager;

import android.content.Context;
import android.os.Looper;
import android.os.RemoteException;
import android.text.format.Time;

import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tosapi.dtv.DtvEpgApi;
import com.ralsadex.tvmanager.aidl.IDtvEpgProxy;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EpgEventInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.ChipSettings;
import standin.ShadowDtvEpgApi;
import standin.ShadowTvChannelApi;
import tvos.tv.TManager;

import static com.ralsadex.tvmanager.vo.EnTCLEpgDescriptionType.EN_TCL_SHORT;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The EPG jobs through TTvEpgManager after the program's start, on the stand-in's events. */
@RunWith(RobolectricTestRunner.class)
public class EpgTest {

    /** 2025-01-01 10:00 UTC, when the seeded events begin. */
    private static final long TEN = 1735725600000L;
    /**
     * One minute in milliseconds; every range below is TEN plus a whole number of minutes.
     */
    private static final long MINUTE = 60000L;

    private final Context app = RuntimeEnvironment.getApplication();
    private TTvEpgManager epg;

    @Before
    public void started() {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            shadowOf(looper).idle();
        }
        ChipSettings.reset();
        ShadowTvChannelApi.reset();
        ShadowDtvEpgApi.reset();
        TvChannelApi.getInstance().initChannelLists();
        epg = TTvEpgManager.getInstance(app);
    }

    private static String names(List events) {
        StringBuilder names = new StringBuilder();
        for (Object event : events) {
            names.append(names.length() > 0 ? "," : "").append(((EpgEventInfo) event).name);
        }
        return names.toString();
    }

    private String presentOrFollowing(int serviceId, boolean following) {
        // Only the name of the returned event is compared; an empty name means there was no event,
        // as the assertions expecting "" show.
        return epg.getPresentFollowingEventInfo(serviceId, following, EN_TCL_SHORT).epgEventInfo.name;
    }

    @Test
    public void eventsDescriptorsAndUpdates() throws RemoteException {
        // Four events fall within the 150-minute window starting at TEN.
        assertEquals(4, epg.getEventCount(1001, TEN, TEN + 150 * MINUTE));
        List events = epg.getEventInfo(1001, TEN, TEN + 150 * MINUTE, 10);
        assertEquals("Morning News,Weather,Talk Show,Midday News", names(events));
        EpgEventInfo weather = (EpgEventInfo) events.get(1);
        assertEquals(TEN + 60 * MINUTE, weather.endTime);
        assertEquals("Forecast", weather.getShortDescription());
        // The Time is set in UTC from milliseconds; TEN + 40 minutes falls inside Weather, which
        // ends at TEN + 60, so its descriptor is returned.
        Time time = new Time(Time.TIMEZONE_UTC);
        time.set(TEN + 40 * MINUTE);
        assertEquals("The forecast for the week ahead", epg.getEventDescriptor(1001, time, EN_TCL_SHORT));
        assertEquals("Feature Film", presentOrFollowing(1002, false));

        IDtvEpgProxy proxy = TManager.getInstance(app).getTvService().getDtvEpgProxy();
        final List<String> updates = new ArrayList<String>();
        IDtvEpgUpdateListener guide = new IDtvEpgUpdateListener.Stub() {
            @Override
            public void onEpgUpdate(int reason, int channelId) {
                updates.add(reason + " " + channelId);
            }
        };
        // The listener is registered and unregistered by name and object. No looper is idled, so
        // update 1 reaches it within raiseEpgUpdate, and update 2, raised after the unregister,
        // does not.
        proxy.registerDtvEpgUpdateListener("guide", guide);
        ShadowDtvEpgApi.raiseEpgUpdate(1, 101);
        proxy.unregisterDtvEpgUpdateListener("guide", guide);
        ShadowDtvEpgApi.raiseEpgUpdate(2, 102);
        assertEquals(Arrays.asList("1 101"), updates);
        assertTrue(epg.getEpgUpdateStatus());
    }

    @Test
    public void epgFollowsTheChannelListsAfterASwitchToDtvAndAScan() {
        // HDMI1 is made current and the EPG channel list is cleared. The 1002 event found after
        // setInputSource(DTV) shows that the switch rebuilds that list.
        ChipSettings.set("source.current", EnTCLInputSource.EN_TCL_HDMI1.ordinal());
        DtvEpgApi.getInstance().updateEpgChList(null); // as a start on HDMI leaves it
        TvChannelApi.getInstance().initChannelLists();
        TTvCommonManager.getInstance(app).setInputSource(EnTCLInputSource.EN_TCL_DTV);
        assertEquals(1, epg.getEventCount(1002, TEN, TEN + MINUTE));

        // A Kids program for service 1006 is added to channel list 1, and an event named Cartoons
        // starting at TEN is added for that service.
        ShadowTvChannelApi.addChannel(1, "106,6,1,0,490000000,Kids,1006,3,8442,2,0");
        ShadowDtvEpgApi.epg.setProperty("event.1006.0", "21," + TEN + ",900000,Cartoons,Fun,Fun");
        TvChannelApi.getInstance().updateByEvent(5); // the reload after the chip's channel update
        // Cartoons being found shows that the channel reload also refreshed the EPG channel list.
        assertEquals("Cartoons", names(epg.getEventInfo(1006, TEN, TEN + MINUTE, 10)));
    }

    @Test
    public void eventListTakesTheRangeAndMaxCountToTheChip() {
        // The end of the range and the maximum count each cut the list: a window from 20 to 60
        // minutes and a maximum of 2 both return the first two events.
        assertEquals("Morning News,Weather",
                names(epg.getEventInfo(1001, TEN + 20 * MINUTE, TEN + 60 * MINUTE, 10)));
        assertEquals("Morning News,Weather", names(epg.getEventInfo(1001, TEN, TEN + 150 * MINUTE, 2)));
        // An end time of -1 gives an empty list, while an unknown service such as 4242 gives null.
        assertEquals(0, epg.getEventInfo(1001, TEN, -1, 10).size());
        assertNull(epg.getEventInfo(4242, TEN, TEN + MINUTE, 10));
    }

    @Test
    public void presentIsOnAirAtTheBroadcastTimeAndFollowingIsTheNext() {
        assertEquals("Morning News", presentOrFollowing(1001, false));
        assertEquals("Weather", presentOrFollowing(1001, true));
        // Service 1002 has no following event, so the name comes back empty.
        assertEquals("", presentOrFollowing(1002, true));
        // Moving the EPG "time" to TEN + 45 minutes makes Weather present and Talk Show following,
        // so present is judged against that broadcast time.
        ShadowDtvEpgApi.epg.setProperty("time", String.valueOf(TEN + 45 * MINUTE));
        assertEquals("Weather", presentOrFollowing(1001, false));
        assertEquals("Talk Show", presentOrFollowing(1001, true));
    }

    @Test
    public void withNoEpgChannelsNoEventsOfAnEarlierQueryComeBack() {
        // The current EPG channel list is kept so it can be restored after it is cleared.
        List channels = DtvEpgApi.getInstance().getEpgChList();
        assertEquals(4, epg.getEventInfo(1001, TEN, TEN + 150 * MINUTE, 10).size());
        DtvEpgApi.getInstance().updateEpgChList(null); // as a start on HDMI leaves it
        // With a null EPG channel list, the present lookup returns an empty name rather than an
        // event from the query just made.
        assertEquals("", presentOrFollowing(1001, false));
        DtvEpgApi.getInstance().updateEpgChList(channels);
        assertEquals("Weather", presentOrFollowing(1001, true));
        DtvEpgApi.getInstance().updateEpgChList(new ArrayList());
        // An empty list behaves the same: the event query that returned four events before now
        // returns none.
        assertEquals(0, epg.getEventInfo(1001, TEN, TEN + 150 * MINUTE, 10).size());
    }

    @Test
    public void twoClientsAskingAtOnceEachGetTheirOwnChannel() throws InterruptedException {
        final List<String> wrong = new ArrayList<String>();
        // This thread queries 1001's full list 100 times while the main thread asks for 1002's
        // present event. Any other list, or any exception turned into a string, is collected in
        // wrong, so mixing up the two channels fails the test instead of dying silently on this
        // thread.
        Thread guide = new Thread() {
            @Override
            public void run() {
                for (int i = 0; i < 100; i++) {
                    String events;
                    try {
                        events = names(epg.getEventInfo(1001, TEN, TEN + 150 * MINUTE, 10));
                    } catch (RuntimeException e) {
                        events = e.toString();
                    }
                    if (!events.equals("Morning News,Weather,Talk Show,Midday News")) {
                        wrong.add(events);
                    }
                }
            }
        };
        guide.start();
        List<String> banner = new ArrayList<String>();
        for (int i = 0; i < 100; i++) {
            banner.add(presentOrFollowing(1002, false));
        }
        guide.join();
        assertEquals(new ArrayList<String>(), wrong);
        // Each of the 100 lookups on the main thread must see 1002's own event.
        assertEquals(java.util.Collections.nCopies(100, "Feature Film"), banner);
    }
}
