/*
 * Tests input source and signal state through TTvCommonManager. One test checks that a switch
 * request and the chip's follow-up events reach both a registered switch callback and a status
 * handler. Another checks how the last saved source and the boot source decide the starting source
 * when TvPlayerApi.loadSystem runs. The last checks how chip values read from ChipSettings map
 * onto enums, with out-of-range values giving fallbacks. ChipSettings is reset before each test.
 */
package com.ralsadex.tvmanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralsadex.tosapi.atv.TvPlayerApi;
import com.ralsadex.tvmanager.vo.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.ChipSettings;
import standin.ShadowTvPlayerApi;
import standin.ShadowTvVideoApi;
import tvos.tv.TManager;

import static com.ralsadex.tvmanager.vo.EnTCLInputSource.*;
import static com.ralsadex.tvmanager.vo.EnTCLWindow.EN_TCL_MAIN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InputSourceTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<String>();
    private TTvCommonManager common;

    @Before
    public void device() {
        ChipSettings.reset();
        common = TTvCommonManager.getInstance(app);
    }

    @Test
    public void switchAndSignalReachTheCallbacksAndTheStatusHandlers() throws Exception {
        TManager manager = TManager.getInstance(app);
        // The switch callback is registered under the name "test" and records the target source
        // and the result.
        manager.getTvService().getTvChannelProxy().registerInputSourceSwitchCallback("test",
                new IInputSourceSwitchCallback.Stub() {
                    public void onSwitch(int targetSource, int result) {
                        events.add("switch " + targetSource + "," + result);
                    }
                });
        // The handler, added under type 0, records the status message name, found from its ordinal
        // in what, together with arg1.
        manager.innerAddHandler(new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                events.add(EnTCLCallBackTvStatusMsg.values()[msg.what] + " " + msg.arg1);
            }
        }, 0);

        common.setInputSource(EN_TCL_HDMI2);
        // The chip reports the switch and then a signal change; idling the main looper delivers
        // the status message to the handler.
        ShadowTvVideoApi.raiseSourceSwitch(8, 0);
        ShadowTvPlayerApi.raiseSignalChange(8, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(EN_TCL_HDMI2, common.getCurrentInputSource());
        assertEquals(true, common.isInserted(EN_TCL_HDMI2));
        assertEquals(EnTCLSignalStatus.EN_TCL_UNSTABLE_SIGNAL, common.getSignalStatus(EN_TCL_MAIN));
        assertEquals(false, common.isSignalStable(EN_TCL_MAIN));
        // The switch callback entry comes before the status message, and the signal change arrives
        // as EN_TCL_UNSTABLE_SIGNAL with arg1 8.
        assertEquals(Arrays.asList("switch 8,0", "EN_TCL_UNSTABLE_SIGNAL 8"), events);
    }

    @Test
    public void lastSourceKeepsFlaggedSwitchesAndTheChipStartsOnTheBootSource() {
        common.setInputSource(EN_TCL_HDMI1);
        // Passing false switches to AV1 without saving it, so the saved source stays HDMI1.
        common.setInputSource(EN_TCL_AV1, false);
        assertEquals(EN_TCL_AV1, common.getCurrentInputSource());
        assertEquals(EN_TCL_HDMI1, common.getLastestSavedSource());

        // With boot source LAST, loadSystem starts on the saved HDMI1 rather than the current AV1;
        // with boot source DTV it starts on DTV, and the saved source is still HDMI1.
        common.setBootSource(EnTosSourceBootInput.EN_TOS_SOURCE_BOOT_LAST);
        TvPlayerApi.getInstance().loadSystem();
        assertEquals(EN_TCL_HDMI1, common.getCurrentInputSource());
        common.setBootSource(EnTosSourceBootInput.EN_TOS_SOURCE_BOOT_DTV);
        TvPlayerApi.getInstance().loadSystem();
        assertEquals(EN_TCL_DTV, common.getCurrentInputSource());
        assertEquals(EN_TCL_HDMI1, common.getLastestSavedSource());
    }

    @Test
    public void chipValuesMapToTheEnumsBelowTheirMaxBounds() {
        TTvFunctionManager function = TTvFunctionManager.getInstance(app);
        // Each setting is set to its enum's MAX ordinal, or to values().length for enums without a
        // MAX, which is one past the last constant. The getters then return AUTO, DTV, OFF,
        // ENGLISH and NULL, and null for the screen mode.
        ChipSettings.set("av.videoInput", EnTCLAvVideoInput.EN_TCL_AV_MAX.ordinal());
        ChipSettings.set("service.last", EnTCLMemberServiceType.EN_TCL_MAX.ordinal());
        ChipSettings.set("function.standby", EnTCLAutoStanbyMode.EN_TCL_AUTO_STANDBY_MAX.ordinal());
        ChipSettings.set("function.menuLanguage", EnTCLLanguage.EN_TCL_LANGUAGE_MAX.ordinal());
        ChipSettings.set("signal.2", EnTCLSignalStatus.values().length);
        ChipSettings.set("screen.mode", EnTCLScreenMode.values().length);
        assertEquals(EnTCLAvVideoInput.EN_TCL_AV_AUTO, common.getAvVideoInput());
        assertEquals(EnTCLMemberServiceType.EN_TCL_DTV, common.getLastServiceType());
        assertEquals(EnTCLAutoStanbyMode.EN_TCL_AUTO_STANDBY_OFF, function.getAutoStandbyMode());
        assertEquals(EnTCLLanguage.EN_TCL_LANGUAGE_ENGLISH, function.getMenuLanguage());
        assertEquals(EnTCLSignalStatus.EN_TCL_NULL, common.getSignalStatus(EN_TCL_MAIN));
        assertNull(common.getScreenModeStatus());

        // Values below the bound map to their own constant, even INVALID and CHINESE, which are
        // not the fallbacks.
        ChipSettings.set("service.last", EnTCLMemberServiceType.EN_TCL_INVALID.ordinal());
        ChipSettings.set("function.menuLanguage", EnTCLLanguage.EN_TCL_LANGUAGE_CHINESE.ordinal());
        assertEquals(EnTCLMemberServiceType.EN_TCL_INVALID, common.getLastServiceType());
        assertEquals(EnTCLLanguage.EN_TCL_LANGUAGE_CHINESE, function.getMenuLanguage());
    }
}
