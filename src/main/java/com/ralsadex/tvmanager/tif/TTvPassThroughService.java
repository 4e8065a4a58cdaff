package com.ralsadex.tvmanager.tif;

import android.content.ComponentName;
import android.media.tv.TvInputHardwareInfo;
import android.media.tv.TvInputInfo;
import android.media.tv.TvInputService;

/**
 * TV input service of the pass-through inputs. Android's TV input manager hands it each input
 * hardware of the box; it registers it as an input labelled with the source name that
 * TTvPassThroughSession tunes by, and opens a session for an input it registered.
 */
public class TTvPassThroughService extends TvInputService {

    private static final int[] DEVICE_IDS = {TTvPassThroughSession.SOURCE_AV1_DEVICEID,
            TTvPassThroughSession.SOURCE_AV2_DEVICEID, TTvPassThroughSession.SOURCE_YPBPR_DEVICEID,
            TTvPassThroughSession.SOURCE_VGA_DEVICEID, TTvPassThroughSession.SOURCE_HDMI1_DEVICEID,
            TTvPassThroughSession.SOURCE_HDMI2_DEVICEID, TTvPassThroughSession.SOURCE_HDMI3_DEVICEID,
            TTvPassThroughSession.SOURCE_HDMI4_DEVICEID, TTvPassThroughSession.SOURCE_SCART_DEVICEID};
    private static final String[] LABELS = {TTvPassThroughSession.SOURCE_AV1,
            TTvPassThroughSession.SOURCE_AV2, TTvPassThroughSession.SOURCE_YPBPR,
            TTvPassThroughSession.SOURCE_VGA, TTvPassThroughSession.SOURCE_HDMI1,
            TTvPassThroughSession.SOURCE_HDMI2, TTvPassThroughSession.SOURCE_HDMI3,
            TTvPassThroughSession.SOURCE_HDMI4, TTvPassThroughSession.SOURCE_SCART};

    @Override
    public Session onCreateSession(String inputId) {
        for (Object info : TTvPassThroughSession.inputList) {
            if (((TvInputInfo) info).getId().equals(inputId)) {
                return new TTvPassThroughSession(this);
            }
        }
        return null;
    }

    /**
     * Hardware of an unknown device id is not an input of this service.
     */
    @Override
    public TvInputInfo onHardwareAdded(TvInputHardwareInfo hardwareInfo) {
        for (int i = 0; i < DEVICE_IDS.length; i++) {
            if (DEVICE_IDS[i] == hardwareInfo.getDeviceId()) {
                TvInputInfo info = new TvInputInfo.Builder(this, new ComponentName(this, getClass()))
                        .setTvInputHardwareInfo(hardwareInfo).setLabel(LABELS[i]).build();
                TTvPassThroughSession.addInputId(info);
                return info;
            }
        }
        return null;
    }
}
