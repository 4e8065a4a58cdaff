/*
 * Device stand-in: the TV chip's answers behind the native part of tvos.tv.TCommonManager (last
 * saved and boot source, screen mode, HDMI mode, EDID version, bridge timing), kept in
 * ChipSettings.
 */
package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import tvos.tv.TCommonManager;

@Implements(TCommonManager.class)
public class ShadowTCommonManager {

    @Implementation protected boolean isHdmiMode() { return ChipSettings.is("hdmi.mode"); }
    @Implementation protected int getLastestSavedSource_native() { return ChipSettings.getInt("source.last"); }
    @Implementation protected int getScreenModeStatus_native() { return ChipSettings.getInt("screen.mode"); }
    @Implementation protected void setBootSource_native(int bootSource) { ChipSettings.set("source.boot", bootSource); }
    @Implementation protected boolean setHdmiEdidVer_native(int source, int edidVersion) { return ChipSettings.set("edid." + source, edidVersion) == 0; }
    @Implementation protected boolean setSignalBridgeTiming_native(int bridgeTiming) { return ChipSettings.set("bridge.timing", bridgeTiming) == 0; }
}
