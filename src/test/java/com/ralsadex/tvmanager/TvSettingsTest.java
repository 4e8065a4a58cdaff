/*
 * Checks that the sound, function, MHL and PIP managers hand their settings to ChipSettings and
 * read the same values back. ChipSettings.reset in setup gives every test the same starting
 * values, and ChipSettings.set lets a test change what the chip reports part way through. A
 * function event raised through ShadowTvFunctionApi is expected to reach a listener registered on
 * the channel proxy.
 */
package com.ralsadex.tvmanager;

import android.content.Context;
import android.os.Parcel;

import com.ralsadex.tvmanager.vo.TCLAudioLanguageInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.ChipSettings;
import standin.ShadowTvFunctionApi;
import tvos.tv.TManager;

import static com.ralsadex.tvmanager.vo.EnTCLAudioDeviceType.EN_TCL_AUDIO_DEVICE_HEADPHONE;
import static com.ralsadex.tvmanager.vo.EnTCLAudioEqType.EN_TCL_EQ_5KHZ;
import static com.ralsadex.tvmanager.vo.EnTCLAudioInputType.EN_TCL_AUDIO_INPUT_HDMI;
import static com.ralsadex.tvmanager.vo.EnTCLAutoStanbyMode.EN_TCL_AUTO_STANDBY_4H;
import static com.ralsadex.tvmanager.vo.EnTCLInputSource.EN_TCL_DTV;
import static com.ralsadex.tvmanager.vo.EnTCLInputSource.EN_TCL_HDMI1;
import static com.ralsadex.tvmanager.vo.EnTCLPipReturn.EN_TCL_PIP_NOT_SUPPORT;
import static com.ralsadex.tvmanager.vo.EnTCLPipReturn.EN_TCL_PIP_SUCCESS;
import static com.ralsadex.tvmanager.vo.EnTCLSoundMode.EN_TCL_SOUND_MODE_MOVIE;
import static com.ralsadex.tvmanager.vo.EnTCLSpecialMode.EN_TCL_SPECIAL_MODE_HOTEL;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Nothing here idles a looper: every result, including the function event, is checked right after
 * the call that should produce it.
 */
@RunWith(RobolectricTestRunner.class)
public class TvSettingsTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void device() {
        // Clears whatever the previous test wrote to the chip settings.
        ChipSettings.reset();
    }

    @Test
    public void soundSettingsAreKeptByTheChip() {
        TTvSoundManager sound = TTvSoundManager.getInstance(app);
        sound.setVolume(42);
        sound.setSoundMode(EN_TCL_SOUND_MODE_MOVIE);
        sound.setSoundEqType(EN_TCL_EQ_5KHZ, 3);
        // The value 12 is kept per output device and input pair, and read back for the same pair.
        sound.setVolumeForDevice(EN_TCL_AUDIO_DEVICE_HEADPHONE, EN_TCL_AUDIO_INPUT_HDMI, 12, 0);
        assertEquals(42, sound.getVolume());
        assertEquals(100, sound.getMaxVolume());
        assertEquals(EN_TCL_SOUND_MODE_MOVIE, sound.getSoundMode());
        assertEquals(3, sound.getSoundEqType(EN_TCL_EQ_5KHZ));
        assertEquals(12, sound.getVolumeForDevice(EN_TCL_AUDIO_DEVICE_HEADPHONE, EN_TCL_AUDIO_INPUT_HDMI));
        Parcel parcel = Parcel.obtain();
        sound.getAudioLanguageInfo().writeToParcel(parcel, 0);
        // Rewinds the parcel before reading; the copy is expected to carry the two seeded audio
        // entries.
        parcel.setDataPosition(0);
        assertEquals(2, ((TCLAudioLanguageInfo) TCLAudioLanguageInfo.CREATOR.createFromParcel(parcel)).audioCount);
    }

    @Test
    public void functionSettingsAndEventsReachTheirListeners() throws Exception {
        TTvFunctionManager function = TTvFunctionManager.getInstance(app);
        final List<String> events = new ArrayList<String>();
        // Registered under the name "test"; each callback is kept as "what,arg1,arg2".
        TManager.getInstance(app).getTvService().getTvChannelProxy().registerFunctionListenerCallback("test",
                new ITvFunctionListener.Stub() {
                    public void onFunctionNotify(int what, int arg1, int arg2) {
                        events.add(what + "," + arg1 + "," + arg2);
                    }
                });
        function.setHbbtvOn(true);
        function.setAutoStandbyMode(EN_TCL_AUTO_STANDBY_4H);
        assertTrue(function.setSpecialModeEnable(EN_TCL_SPECIAL_MODE_HOTEL, true));
        assertTrue(function.isHbbtvOn());
        assertEquals(EN_TCL_AUTO_STANDBY_4H, function.getAutoStandbyMode());
        assertTrue(function.readyForReboot());
        // The reboot check reads the chip setting each time: true after reset, false once it is
        // set to false.
        ChipSettings.set("function.rebootReady", false);
        assertFalse(function.readyForReboot());
        // With no power-off pending, cancel returns -1; after powerOff one cancel returns 0 and
        // the next returns -1 again.
        assertEquals(-1, function.cancelPowerOff());
        assertEquals(0, function.powerOff());
        assertEquals(0, function.cancelPowerOff());
        assertEquals(-1, function.cancelPowerOff());
        assertTrue(function.sitaTerminate());
        // Terminating a second time is expected to fail.
        assertFalse(function.sitaTerminate());

        assertEquals(0, function.resetDefault());
        // Reset to defaults clears the HbbTV flag turned on above.
        assertFalse(function.isHbbtvOn());
        ShadowTvFunctionApi.raiseFunctionEvent(1056, 30, 0);
        // The list holds only the raised event, so none of the settings calls above sent a
        // function event to this listener.
        assertEquals(Arrays.asList("1056,30,0"), events);
    }

    @Test
    public void mhlAndPipGoToTheChip() {
        TTvMHLManager mhl = TTvMHLManager.getInstance(app);
        TTvPipPopManager pip = TTvPipPopManager.getInstance(app);
        ChipSettings.set("mhl.cbus", 1);
        mhl.setAutoSwitch(true);
        assertTrue(mhl.CbusStatus());
        assertTrue(mhl.getAutoSwitch());
        // Key 19 is not taken while no port is in use; once the chip reports port 1 in use, the
        // same key is taken.
        assertFalse(mhl.IRKeyProcess(19, false));
        ChipSettings.set("mhl.portInUse", 1);
        assertTrue(mhl.IRKeyProcess(19, false));

        // Using DTV for both pictures is refused, and PIP mode stays off.
        assertEquals(EN_TCL_PIP_NOT_SUPPORT, pip.enablePipTV(EN_TCL_DTV, EN_TCL_DTV, 0, 0, 0, 0));
        assertFalse(pip.isPipModeEnabled());
        assertEquals(EN_TCL_PIP_SUCCESS, pip.enablePipTV(EN_TCL_DTV, EN_TCL_HDMI1, 0, 0, 0, 0));
        assertTrue(pip.isPipModeEnabled());
        // Disabling returns true and turns PIP mode off again.
        assertTrue(pip.disablePip());
        assertFalse(pip.isPipModeEnabled());
    }
}
