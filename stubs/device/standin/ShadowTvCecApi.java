/*
 * Device stand-in: the chip's HDMI-CEC control behind TvCecApi, as plain state seeded from
 * cec.properties (settings, the devices on the bus, amplifier status, volume). raiseCecNotify
 * raises a CEC notice as the chip does, through EventNotify.
 */
package standin;

import com.ralsadex.tosapi.atv.TvCecApi;
import com.ralsadex.tosapi.listener.EventNotify;
import com.ralsadex.tosapi.model.CecConfigInfo;
import com.ralsadex.tosapi.model.CecDeviceInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Properties;

@Implements(TvCecApi.class)
public class ShadowTvCecApi {

    public static final Properties cec = new Properties();

    static {
        reset();
    }

    /** Back to the seeded bus. */
    public static void reset() {
        Seed.load(cec, "/cec.properties");
    }

    public static void raiseCecNotify(int what, int value1, int value2) {
        EventNotify.onCecNotify(what, value1, value2);
    }

    private static boolean flag(String key) {
        return Boolean.parseBoolean(cec.getProperty(key));
    }

    private static String[] devices() {
        String value = cec.getProperty("devices", "");
        return value.isEmpty() ? new String[0] : value.split(";");
    }

    @Implementation
    protected static int getCecDeviceInfo_native(List deviceList) {
        for (String device : devices()) {
            String[] values = device.split("\\|");
            CecDeviceInfo info = new CecDeviceInfo();
            ReflectionHelpers.setField(info, "devNum", Integer.parseInt(values[0]));
            ReflectionHelpers.setField(info, "devLogAddr", Integer.parseInt(values[1]));
            ReflectionHelpers.setField(info, "devPhyAddr", Integer.parseInt(values[2]));
            ReflectionHelpers.setField(info, "devType", Integer.parseInt(values[3]));
            ReflectionHelpers.setField(info, "devName", values[4]);
            deviceList.add(info);
        }
        return 0;
    }

    @Implementation
    protected static int getCecDeviceTotalNum_native() {
        return devices().length;
    }

    @Implementation
    protected static CecConfigInfo getCecConfiguration_native() {
        CecConfigInfo info = new CecConfigInfo();
        info.setAutoPowerOn(flag("autoPowerOn"));
        info.setAutoStandby(flag("autoStandby"));
        return info;
    }

    @Implementation
    protected static void setCecConfiguration_native(CecConfigInfo info) {
        cec.setProperty("autoPowerOn", String.valueOf(info.getAutoPowerOn()));
        cec.setProperty("autoStandby", String.valueOf(info.getAutoStandby()));
    }

    @Implementation
    protected static boolean getCecAmplifierStatus_native(int deviceNum) {
        return flag("amplifier." + deviceNum);
    }

    @Implementation
    protected static void setCecAmplifierStatus_native(int deviceNum, boolean on) {
        cec.setProperty("amplifier." + deviceNum, String.valueOf(on));
    }

    @Implementation
    protected static boolean isTLinkEnable_native() {
        return flag("tlink");
    }

    @Implementation
    protected static void setTLinkEnable_native(boolean enable) {
        cec.setProperty("tlink", String.valueOf(enable));
    }

    @Implementation
    protected static boolean isSupportARC_native() {
        return flag("arc");
    }

    @Implementation
    protected static boolean isMute_native() {
        return flag("mute");
    }

    @Implementation
    protected static int getVolume_native() {
        return Integer.parseInt(cec.getProperty("volume"));
    }

    @Implementation
    protected static int getId_native() {
        return Integer.parseInt(cec.getProperty("id"));
    }
}
