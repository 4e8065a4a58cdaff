/*
 * Device stand-in: the TV chip's picture-in-picture behind TvPipPopApi, kept in ChipSettings: the
 * sub source shown, or 0 when PIP is off.
 */
package standin;

import com.ralsadex.tosapi.atv.TvPipPopApi;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(TvPipPopApi.class)
public class ShadowTvPipPopApi {

    @Implementation protected static int enablePipTv_native(int mainSrc, int subSrc, int srcType, int view, int pos, int packetId) { return ChipSettings.set("pip.source", subSrc); }
    @Implementation protected static int disablePip_native() { return ChipSettings.set("pip.source", 0); }
    @Implementation protected static int getPipModeEnabled_native() { return ChipSettings.getInt("pip.source") > 0 ? 1 : 0; }
}
