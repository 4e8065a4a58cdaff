/*
 * Device stand-in: the TV chip's MHL port behind TvMHLApi, kept in ChipSettings (1 yes, 0 no). A
 * remote key is taken (0) only while the MHL port is in use, else refused (-1).
 */
package standin;

import com.ralsadex.tosapi.atv.TvMHLApi;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(TvMHLApi.class)
public class ShadowTvMHLApi {

    @Implementation protected static int CbusStatus_native() { return ChipSettings.getInt("mhl.cbus"); }
    @Implementation protected static int IRKeyProcess_native(int keyCode, boolean intercepted) { return ChipSettings.getInt("mhl.portInUse") == 1 ? 0 : -1; }
    @Implementation protected static int IsMhlPortInUse_native() { return ChipSettings.getInt("mhl.portInUse"); }
    @Implementation protected static int getAutoSwitch_native() { return ChipSettings.getInt("mhl.autoSwitch"); }
    @Implementation protected static int setAutoSwitch_native(boolean enabled) { return ChipSettings.set("mhl.autoSwitch", enabled ? 1 : 0); }
}
