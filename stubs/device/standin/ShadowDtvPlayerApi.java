/*
 * Device stand-in: the TV chip's DTV audio behind DtvPlayerApi (audio channel, audio languages,
 * Dolby info), kept in ChipSettings; objects are filled in place as the chip fills them.
 */
package standin;

import com.ralsadex.tosapi.dtv.DtvPlayerApi;
import com.ralsadex.tosapi.model.AudioInfo;
import com.ralsadex.tosapi.model.AudioLanguageInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

@Implements(DtvPlayerApi.class)
public class ShadowDtvPlayerApi {

    @Implementation
    protected static int getAudioInfo_native(int index, AudioInfo info) {
        ReflectionHelpers.setField(info, "mts", ChipSettings.getInt("dtv.audioChannel"));
        return 0;
    }

    @Implementation
    protected static AudioLanguageInfo getDtvAudioLangInfo_native() {
        AudioLanguageInfo info = new AudioLanguageInfo();
        ReflectionHelpers.setField(info, "totalNumber", ChipSettings.getInt("dtv.audioLangCount"));
        ReflectionHelpers.setField(info, "currentAudioLangIndex", ChipSettings.getInt("dtv.audioLang"));
        return info;
    }

    @Implementation protected static int setMTS_native(int index, int mts) { return ChipSettings.set("dtv.audioChannel", mts); }
    @Implementation protected static int setDtvAudioLangByIndex_native(int index, int audioId) { return ChipSettings.set("dtv.audioLang", audioId); }
    @Implementation protected static int getDolbyAudioInfo_native() { return ChipSettings.getInt("dtv.dolby"); }
    @Implementation protected static int getFirstAudioLanguage_native() { return ChipSettings.getInt("dtv.firstLanguage"); }
    @Implementation protected static void setFirstAudioLanguage_native(int language) { ChipSettings.set("dtv.firstLanguage", language); }
    @Implementation protected static int getSecondAudioLanguage_native() { return ChipSettings.getInt("dtv.secondLanguage"); }
    @Implementation protected static void setSecondAudioLanguage_native(int language) { ChipSettings.set("dtv.secondLanguage", language); }
}
