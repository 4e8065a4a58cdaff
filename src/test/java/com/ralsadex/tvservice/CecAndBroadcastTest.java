/*
 * Checks the TV service's CEC proxy and the way chip events are sent out as application
 * broadcasts. Before each test the CEC state is reset and the TV service is brought up through
 * TManager. The broadcast checks read the intents Robolectric recorded for the application. last()
 * turns the newest of them into one string made of its shortened action followed by the chosen
 * extras, so each expectation is a single string comparison. Together the tests cover the mapping
 * from event codes and arguments to action names and extras, the codes that map to no name, and
 * the count of broadcasts each call produces.
 */
package com.ralsadex.tvservice;

import android.app.Application;
import android.content.Intent;

import com.ralsadex.tosapi.listener.EventNotify;
import com.ralsadex.tvmanager.ITvCecListener;
import com.ralsadex.tvmanager.vo.CecConfigInfo;
import com.ralsadex.tvmanager.vo.CecDeviceInfo;
import com.ralsadex.tvmanager.vo.EnTCLAudioChannel;
import com.ralsadex.tvmanager.vo.EnTCLLocation;
import com.ralsadex.tvservice.proxy.TvCecProxy;
import com.ralsadex.tvservice.proxy.TvPlayerProxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.ChipSettings;
import standin.ShadowTvCecApi;
import tvos.tv.TManager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CecAndBroadcastTest {

    private Application app;

    @Before
    public void start() {
        ShadowTvCecApi.reset();
        app = RuntimeEnvironment.getApplication();
        // Called only for its side effect of starting the TV service; the returned object is not
        // used.
        TManager.getInstance(app).getTvService();
    }

    private List<Intent> sent() {
        // Robolectric keeps every broadcast sent by the application in order, so the list size
        // counts broadcasts and the last element is the newest.
        return shadowOf(app).getBroadcastIntents();
    }

    /** The last broadcast: its action without "com.ralsadex." and the values of the given extras. */
    private String last(String... keys) {
        // On an empty list this asks for index -1, which List.get rejects with
        // IndexOutOfBoundsException.
        Intent intent = sent().get(sent().size() - 1);
        StringBuilder text = new StringBuilder(intent.getAction().substring(13));
        for (String key : keys) {
            // An extra that is absent or null comes out as the text "null", which the unknown-code
            // assertions rely on.
            text.append(' ').append(intent.getExtras().get(key));
        }
        return text.toString();
    }

    @Test
    public void cecDevicesSettingsAndNotices() {
        TvCecProxy cec = TvCecProxy.getInstance(app);
        final List<String> notices = new ArrayList<String>();
        ITvCecListener listener = new ITvCecListener.Stub() {
            @Override
            public void onCecNotify(int what, int value1, int value2) {
                // Each notice is written as decimal text, so a raised 0x487 shows up as 1159.
                notices.add(what + " " + value1 + " " + value2);
            }
        };
        cec.registerCecListener(listener);
        List<CecDeviceInfo> devices = cec.getCecDeviceInfo();
        assertEquals(2, devices.size());
        assertEquals("Sound bar", devices.get(1).devName);
        assertEquals(2, cec.getCecDeviceTotalNum());
        CecConfigInfo config = cec.getCecConfiguration();
        assertTrue(config.autoPowerOn);
        config.autoStandby = true;
        // The configuration is a value object: the change takes effect only once it is handed back
        // through setCecConfiguration.
        cec.setCecConfiguration(config);
        assertTrue(cec.getCecConfiguration().autoStandby);
        assertTrue(cec.getCecAmplifierStatus(2));
        cec.setCecAmplifierStatus(2, false);
        assertFalse(cec.getCecAmplifierStatus(2));
        cec.setTLinkEnable(false);
        assertFalse(cec.isTLinkEnable());
        assertTrue(cec.isSupportARC());
        assertFalse(cec.isMute());
        assertEquals(25, cec.getVolume());

        // This notice arrives while the listener is registered. The second notice, raised after
        // unregistering, must not be recorded, which leaves exactly one entry.
        ShadowTvCecApi.raiseCecNotify(0x487, 1, 4096);
        cec.unregisterCecListener(listener);
        ShadowTvCecApi.raiseCecNotify(0x451, 0, 0);
        assertEquals(Arrays.asList("1159 1 4096"), notices);
    }

    @Test
    public void chipEventsGoOutAsBroadcasts() {
        // The arguments map to channelNumber 12, serviceType 1, scheduleId 7 and tunerMode 2, and
        // code 0x421 is named booking.play.start.
        EventNotify.onBookingRemindNotify(0x421, 12, 1, 7, 2);
        assertEquals("BookingRemind booking.play.start 12 1 7 2",
                last("type", "channelNumber", "serviceType", "scheduleId", "tunerMode"));
        // The same CEC notice that reaches listeners is also broadcast, with the code turned into
        // a name and both arguments copied.
        ShadowTvCecApi.raiseCecNotify(0x487, 1, 4096);
        assertEquals("CecMsg cec.hdmi.device.inserted 1 4096", last("type", "arg1", "arg2"));
        EventNotify.onTOTUpdate();
        assertEquals("TOTUpdate", last());
        // Only the first argument is copied, into arg1; the action and the Type extra name the
        // event.
        EventNotify.onSignalStatusChanged(3, 1);
        assertEquals("signalstatuschanged SignalStatusChanged 3", last("Type", "arg1"));
        // A present signal gives Type AutoChoose with arg1 275. With false (in the last test)
        // there is no Type and arg1 is 276; the input number goes to arg2 either way.
        EventNotify.onInputSignalChanged(3, true);
        assertEquals("ShortcutKey AutoChoose 275 3", last("Type", "arg1", "arg2"));
        EventNotify.onSourceSwitch(4, 0);
        assertEquals("inputsourcechanged InputSourceChanged 4", last("Type", "arg1"));
        EventNotify.notifyChannelUpdated(1, 0, 0);
        assertEquals("channelupdate ChannelUpdate", last("Type"));
        // A location change through TvPlayerProxy sends a broadcast too, with EN_HOME carried as
        // 0.
        TvPlayerProxy.getInstance(app).setLocation(EnTCLLocation.EN_HOME);
        assertEquals("LocationChange 0", last("Location"));
        // Function notice 1056 carries its first argument as Time. 1229 and 1230 send extra-free
        // plug broadcasts.
        EventNotify.onFunctionNotify(1056, 60, 0);
        assertEquals("PowerOffTimeCount 60", last("Time"));
        EventNotify.onFunctionNotify(1229, 0, 0);
        assertEquals("HpPlugIn", last());
        EventNotify.onFunctionNotify(1230, 0, 0);
        assertEquals("HpPlugOut", last());
        // Each of the eleven calls above sent exactly one broadcast.
        assertEquals(11, sent().size());
    }

    @Test
    public void unknownCodesAndNoSignal() {
        // An unnamed booking code still sends the broadcast, with no type name but with the other
        // extras kept.
        EventNotify.onBookingRemindNotify(0x420, 12, 1, 7, 2);
        assertEquals("BookingRemind null 7", last("type", "scheduleId"));
        ShadowTvCecApi.raiseCecNotify(0x400, 1, 2);
        assertEquals("CecMsg null 2", last("type", "arg2"));
        EventNotify.onInputSignalChanged(5, false);
        assertEquals("ShortcutKey 276 5", last("arg1", "arg2"));
        // Function code 1057 sends nothing, so the count stays at the three broadcasts from the
        // calls above.
        EventNotify.onFunctionNotify(1057, 0, 0);
        assertEquals(3, sent().size());
        ChipSettings.set("dtv.audioChannel", 3); // an MTS value the audio channel enum lacks
        // An unmatched value falls back to stereo instead of failing.
        assertEquals(EnTCLAudioChannel.EN_TCL_AUDIO_CHANNEL_STEREO,
                TvPlayerProxy.getInstance(app).getDtvAudioChannel());
    }
}
