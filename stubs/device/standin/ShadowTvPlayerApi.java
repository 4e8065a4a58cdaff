/*
 * Device stand-in: the TV chip's player behind TvPlayerApi: its start, the signal of each source,
 * inserted sources, video resolution and input settings, kept in ChipSettings. The chip starts on
 * the boot source (the last saved one for EN_TOS_SOURCE_BOOT_LAST). raiseSignalChange is the chip
 * reporting a source's new signal status through EventNotify.
 */
package standin;

import com.ralsadex.tosapi.atv.TvPlayerApi;
import com.ralsadex.tosapi.listener.EventNotify;
import com.ralsadex.tosapi.model.VideoResolution;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(TvPlayerApi.class)
public class ShadowTvPlayerApi {

    /** The stable status; any other is a signal the chip cannot show. */
    static final int STABLE = 4;

    @Implementation
    protected static int loadSystem_native() {
        int boot = ChipSettings.getInt("source.boot");
        return ChipSettings.set("source.current", boot == 0 ? ChipSettings.getInt("source.last") : boot);
    }

    @Implementation
    protected static int getSignalStatus_native() {
        return ChipSettings.getInt("signal." + ChipSettings.get("source.current"));
    }

    @Implementation
    protected static int isInsert_native(int source) {
        return ChipSettings.getInt("inserted." + source);
    }

    @Implementation
    protected static VideoResolution getVideoResolution_native(int window) {
        VideoResolution resolution = new VideoResolution();
        resolution.hResolution = ChipSettings.getInt("video.width");
        resolution.vResolution = ChipSettings.getInt("video.height");
        resolution.frameRate = ChipSettings.getInt("video.frameRate");
        return resolution;
    }

    @Implementation protected static int getInputSourceName_native(int source) { return ChipSettings.getInt("name." + source); }
    @Implementation protected static void setInputSourceName_native(int source, int name) { ChipSettings.set("name." + source, name); }
    @Implementation protected static int getAvVideoInput_native() { return ChipSettings.getInt("av.videoInput"); }
    @Implementation protected static void setAvVideoInput_native(int input) { ChipSettings.set("av.videoInput", input); }
    @Implementation protected static boolean getChildrenMode_native() { return ChipSettings.is("children.mode"); }
    @Implementation protected static void setChildrenMode_native(boolean enable) { ChipSettings.set("children.mode", enable); }
    @Implementation protected static boolean getSupportChildrenMode_native() { return ChipSettings.is("children.support"); }
    @Implementation protected static void enableSignalForChildrenMode_native(boolean enable) { ChipSettings.set("children.signal", enable); }
    @Implementation protected static int getLastServiceType_native() { return ChipSettings.getInt("service.last"); }
    @Implementation protected static void setLastServiceType_native(int type) { ChipSettings.set("service.last", type); }
    @Implementation protected static int getLocation_native() { return ChipSettings.getInt("location"); }
    @Implementation protected static void setLocation_native(int location) { ChipSettings.set("location", location); }

    public static void raiseSignalChange(int source, int signalStatus) {
        ChipSettings.set("signal." + source, signalStatus);
        EventNotify.onInputSignalChanged(source, signalStatus == STABLE);
        EventNotify.onSignalStatusChanged(source, signalStatus);
    }
}
