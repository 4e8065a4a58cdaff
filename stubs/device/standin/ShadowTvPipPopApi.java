/*
 * Device stand-in: the TV chip's picture-in-picture behind TvPipPopApi, kept in ChipSettings: the
 * sub source shown, or 0 when PIP is off. No sub source (0) or the main source itself as sub source
 * gets the chip's not-supported code, 1.
 */
package standin;

import com.ralsadex.tosapi.atv.TvPipPopApi;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(TvPipPopApi.class)
public class ShadowTvPipPopApi {

    @Implementation
    protected static int enablePipTv_native(int mainSrc, int subSrc, int srcType, int view, int pos, int packetId) {
        return subSrc == 0 || subSrc == mainSrc ? 1 : ChipSettings.set("pip.source", subSrc);
    }

    @Implementation protected static int disablePip_native() { return ChipSettings.set("pip.source", 0); }
    @Implementation protected static int getPipModeEnabled_native() { return ChipSettings.getInt("pip.source") > 0 ? 1 : 0; }
}
