/*
 * Device stand-in: the TV chip's system functions behind TvFunctionApi, kept in ChipSettings.
 * Resetting to default goes back to the seeded settings. A power-off request stays pending until it
 * is cancelled (cancelling none gives -1); reboot readiness is a setting (0 ready, 1 not); SITA
 * terminates once while it runs (-1 after). raiseFunctionEvent is the chip reporting a function
 * event through EventNotify.
 */
package standin;

import com.ralsadex.tosapi.atv.TvFunctionApi;
import com.ralsadex.tosapi.listener.EventNotify;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(TvFunctionApi.class)
public class ShadowTvFunctionApi {

    @Implementation
    protected static int resetDefault_native() {
        ChipSettings.reset();
        return 0;
    }

    @Implementation protected static int getAutoStandbyMode_native() { return ChipSettings.getInt("function.standby"); }
    @Implementation protected static void setAutoStandbyMode_native(int mode) { ChipSettings.set("function.standby", mode); }
    @Implementation protected static int getMenuLanguage_native() { return ChipSettings.getInt("function.menuLanguage"); }
    @Implementation protected static void setMenuLanguage_native(int language) { ChipSettings.set("function.menuLanguage", language); }
    @Implementation protected static boolean getPowerBacklightSate_native() { return ChipSettings.is("function.backlight"); }
    @Implementation protected static void setPowerBacklight_native(boolean on) { ChipSettings.set("function.backlight", on); }
    @Implementation protected static boolean isHbbtvOn_native() { return ChipSettings.is("function.hbbtv"); }
    @Implementation protected static void setHbbtvOn_native(boolean on) { ChipSettings.set("function.hbbtv", on); }
    @Implementation protected static boolean isHbbtvCookieOn_native() { return ChipSettings.is("function.hbbtvCookie"); }
    @Implementation protected static void setHbbtvCookieOn_native(boolean on) { ChipSettings.set("function.hbbtvCookie", on); }
    @Implementation protected static boolean getIpepgGuideSwitch_native() { return ChipSettings.is("function.ipepg"); }
    @Implementation protected static void setIpepgGuideSwitch_native(boolean on) { ChipSettings.set("function.ipepg", on); }
    @Implementation protected static boolean getSpecialMode_native(int mode) { return ChipSettings.is("function.special." + mode); }
    @Implementation protected static boolean setSpecialMode_native(int mode, boolean on) { return ChipSettings.set("function.special." + mode, on) == 0; }
    @Implementation protected static boolean updateSpecialMode_native(int mode, boolean on) { return ChipSettings.set("function.special." + mode, on) == 0; }
    @Implementation protected static int powerOff_native() { return ChipSettings.set("function.powerOffPending", true); }
    @Implementation protected static int cancelPowerOff_native() { return ChipSettings.is("function.powerOffPending") ? ChipSettings.set("function.powerOffPending", false) : -1; }
    @Implementation protected static int readyForReboot_native() { return ChipSettings.is("function.rebootReady") ? 0 : 1; }
    @Implementation protected static int sitaTerminate_native() { return ChipSettings.is("function.sita") ? ChipSettings.set("function.sita", false) : -1; }
    @Implementation protected static String getDivxRegcode_native() { return ChipSettings.get("function.divxRegcode"); }
    @Implementation protected static String getDivxDeactivecode_native() { return ChipSettings.get("function.divxDeactivecode"); }

    public static void raiseFunctionEvent(int what, int arg1, int arg2) {
        EventNotify.onFunctionNotify(what, arg1, arg2);
    }
}
