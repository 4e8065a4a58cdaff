/*
 * Device stand-in: the TV chip's DTV tuner behind Tuner (Robolectric shadow): the tuner in use,
 * plain state seeded from stubs/device/air.properties (kept by ShadowTvScanApi).
 */
package standin;

import com.ralsadex.tosapi.dtv.Tuner;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Tuner.class)
public class ShadowTuner {

    @Implementation
    protected static int getTuner_native() {
        return Integer.parseInt(ShadowTvScanApi.air.getProperty("tuner"));
    }

    @Implementation
    protected static int setTuner_native(int tunerType) {
        ShadowTvScanApi.air.setProperty("tuner", String.valueOf(tunerType));
        return 0;
    }
}
