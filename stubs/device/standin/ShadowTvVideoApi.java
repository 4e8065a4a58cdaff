/*
 * Device stand-in: the TV chip's input source switch and video window behind TvVideoApi. A switch
 * with the flag set is also saved as the last source. raiseSourceSwitch is the chip reporting a
 * source switch through EventNotify.
 */
package standin;

import com.ralsadex.tosapi.atv.TvVideoApi;
import com.ralsadex.tosapi.listener.EventNotify;
import com.ralsadex.tosapi.model.VideoWindowRect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(TvVideoApi.class)
public class ShadowTvVideoApi {

    /** The last window the chip was told to scale to, or null. */
    public static volatile VideoWindowRect scaledWindow;

    @Implementation
    protected static int getCurrentInputSource_native() {
        return ChipSettings.getInt("source.current");
    }

    @Implementation
    protected static void setInputSource_native(int source, boolean extra) {
        ChipSettings.set("source.current", source);
        if (extra) {
            ChipSettings.set("source.last", source);
        }
    }

    @Implementation
    protected static void scaleVideoWindow_native(int window, VideoWindowRect rect) {
        scaledWindow = rect;
    }

    public static void raiseSourceSwitch(int targetSource, int result) {
        EventNotify.onSourceSwitch(targetSource, result);
    }
}
