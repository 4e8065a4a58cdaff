/*
 * Device stand-in: the TV chip middleware's analog channel settings behind AtvChannelModel
 * (Robolectric shadow): audio and video standard per channel number, AFT and the tuned ATV
 * frequency, as plain state seeded from channels.properties (kept by ShadowTvChannelApi).
 */
package standin;

import com.ralsadex.tosapi.atv.AtvChannelModel;
import com.ralsadex.tosapi.model.ChannelInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AtvChannelModel.class)
public class ShadowAtvChannelModel {

    /** The frequency of the ATV database's current channel, 0 when there is none. */
    @Implementation
    protected static int getAtvFrequcy_native() {
        ChannelInfo channel = ShadowTvChannelApi.channel(ShadowTvChannelApi.number("current.0"));
        return channel == null ? 0 : channel.getFrequency();
    }

    @Implementation
    protected static int getAudioStandard_native(int channelNumber) {
        return standard("atv.audioStandard", channelNumber);
    }

    @Implementation
    protected static void setAudioStandard_native(int channelNumber, int audioStandard) {
        ShadowTvChannelApi.put("atv.audioStandard." + channelNumber, audioStandard);
    }

    @Implementation
    protected static int getVideoStandard_native(int channelNumber) {
        return standard("atv.videoStandard", channelNumber);
    }

    @Implementation
    protected static void setVideoStandard_native(int channelNumber, int videoStandard) {
        ShadowTvChannelApi.put("atv.videoStandard." + channelNumber, videoStandard);
    }

    @Implementation
    protected static boolean getAftEnabled_native(int channelNumber) {
        return ShadowTvChannelApi.number("atv.aft") == 1;
    }

    /** The value set for the channel, else the seeded one. */
    private static int standard(String key, int channelNumber) {
        String channelKey = key + "." + channelNumber;
        return ShadowTvChannelApi.number(ShadowTvChannelApi.state.containsKey(channelKey) ? channelKey : key);
    }
}
