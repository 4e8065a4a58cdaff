/*
 * Device stand-in: the box's TV input hardware, as Android's TV input manager hands it to a TV
 * input service: each device id under passthrough.inputs in chip-settings.properties goes to the
 * service's onHardwareAdded, which gives the TvInputInfo the service registers.
 */
package standin;

import android.media.tv.TvInputHardwareInfo;
import android.media.tv.TvInputInfo;
import android.media.tv.TvInputService;

import java.util.ArrayList;
import java.util.List;

public final class TvInputHardware {

    private TvInputHardware() {
    }

    public static List<TvInputInfo> addTo(TvInputService service) {
        List<TvInputInfo> inputs = new ArrayList<TvInputInfo>();
        for (String deviceId : ChipSettings.get("passthrough.inputs").split(",")) {
            inputs.add(service.onHardwareAdded(new TvInputHardwareInfo.Builder()
                    .deviceId(Integer.parseInt(deviceId))
                    .type(TvInputHardwareInfo.TV_INPUT_TYPE_OTHER_HARDWARE).build()));
        }
        return inputs;
    }
}
