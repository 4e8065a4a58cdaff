/*
 * Device stand-in: the TV chip's sound settings behind tvos.tv.TAudioManager, kept in
 * ChipSettings; per-device and per-band values under keys that carry the ordinals.
 */
package standin;

import com.ralsadex.tvmanager.vo.TCLAudioFormat;
import com.ralsadex.tvmanager.vo.TCLAudioLanguageInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import tvos.tv.TAudioManager;

@Implements(TAudioManager.class)
public class ShadowTAudioManager {

    @Implementation
    protected int getAudioFormat_native(TCLAudioFormat format) {
        format.audioformat_set_idx = ChipSettings.getInt("sound.format");
        return 0;
    }

    @Implementation
    protected int getLanguage_native(TCLAudioLanguageInfo language) {
        language.audioCount = ChipSettings.getInt("sound.languageCount");
        language.curAudioIdx = ChipSettings.getInt("sound.language");
        return 0;
    }

    @Implementation protected int setAudioFormat(int format) { return ChipSettings.set("sound.format", format); }
    @Implementation protected int setLanguage(int index) { return ChipSettings.set("sound.language", index); }
    @Implementation protected int getVolume() { return ChipSettings.getInt("sound.volume"); }
    @Implementation protected void setVolume(int volume) { ChipSettings.set("sound.volume", volume); }
    @Implementation protected int getMaxVolume() { return ChipSettings.getInt("sound.maxVolume"); }
    @Implementation protected void setMaxVolume(int volume) { ChipSettings.set("sound.maxVolume", volume); }
    @Implementation protected int getDeviceVolume_native(int device, int input) { return ChipSettings.getInt("sound.volume." + device + "." + input); }
    @Implementation protected void setDeviceVolume_native(int device, int input, int volume, int flag) { ChipSettings.set("sound.volume." + device + "." + input, volume); }
    @Implementation protected boolean isDeviceMuteEnabled_native(int device, String name) { return ChipSettings.is("sound.mute." + device); }
    @Implementation protected void setDeviceMuteEnabled_native(int device, String name, boolean enable) { ChipSettings.set("sound.mute." + device, enable); }
    @Implementation protected boolean isAudioMuteEnabled() { return ChipSettings.is("sound.mute"); }
    @Implementation protected boolean setAudioMuteEnabled(boolean enable) { return ChipSettings.set("sound.mute", enable) == 0; }
    @Implementation protected boolean isMuteUiEnabled() { return ChipSettings.is("sound.muteUi"); }
    @Implementation protected boolean setMuteUiEnabled(boolean enable) { return ChipSettings.set("sound.muteUi", enable) == 0; }
    @Implementation protected int getBalance() { return ChipSettings.getInt("sound.balance"); }
    @Implementation protected void setBalance(int balance) { ChipSettings.set("sound.balance", balance); }
    @Implementation protected int getSoundMode_native() { return ChipSettings.getInt("sound.mode"); }
    @Implementation protected void setSoundMode_native(int mode) { ChipSettings.set("sound.mode", mode); }
    @Implementation protected int getSoundScene_native() { return ChipSettings.getInt("sound.scene"); }
    @Implementation protected boolean setSoundScene_native(int scene) { return ChipSettings.set("sound.scene", scene) == 0; }
    @Implementation protected int getSoundEqType_native(int eqType) { return ChipSettings.getInt("sound.eq." + eqType); }
    @Implementation protected void setSoundEqType_native(int eqType, int value) { ChipSettings.set("sound.eq." + eqType, value); }
    @Implementation protected boolean isSRSEnabled() { return ChipSettings.is("sound.srs"); }
    @Implementation protected boolean setSRSEnabled(boolean enable) { return ChipSettings.set("sound.srs", enable) == 0; }
    @Implementation protected boolean isAvcEnabled() { return ChipSettings.is("sound.avc"); }
    @Implementation protected void setAvcEnabled(boolean enable) { ChipSettings.set("sound.avc", enable); }
    @Implementation protected boolean isVirtualBassEnabled() { return ChipSettings.is("sound.virtualBass"); }
    @Implementation protected boolean setVirtualBassEnabled(boolean enable) { return ChipSettings.set("sound.virtualBass", enable) == 0; }
    @Implementation protected int getSoundWideStereo() { return ChipSettings.getInt("sound.wideStereo"); }
    @Implementation protected int setSoundWideStereo(int value) { return ChipSettings.set("sound.wideStereo", value); }
    @Implementation protected int getSpdifOutMode_native() { return ChipSettings.getInt("sound.spdif"); }
    @Implementation protected boolean setSpdifOutMode_native(int type) { return ChipSettings.set("sound.spdif", type) == 0; }
    @Implementation protected int getSpdifDelay() { return ChipSettings.getInt("sound.spdifDelay"); }
    @Implementation protected int setSpdifDelay(int delay) { return ChipSettings.set("sound.spdifDelay", delay); }
    @Implementation protected int getDtvAudioDelay() { return ChipSettings.getInt("sound.dtvDelay"); }
    @Implementation protected int setDtvAudioDelay(int delay) { return ChipSettings.set("sound.dtvDelay", delay); }
    @Implementation protected boolean isSpeakerEnabled() { return ChipSettings.is("sound.speaker"); }
    @Implementation protected void setSpeakerEnabled(boolean enable) { ChipSettings.set("sound.speaker", enable); }
    @Implementation protected boolean isDescriptionEnabled() { return ChipSettings.is("sound.description"); }
    @Implementation protected boolean setDescriptionEnabled(boolean enable) { return ChipSettings.set("sound.description", enable) == 0; }
    @Implementation protected int getDescriptionMixLevel() { return ChipSettings.getInt("sound.descriptionMix"); }
    @Implementation protected int setDescriptionMixLevel(int level) { return ChipSettings.set("sound.descriptionMix", level); }
    @Implementation protected int getStereoSoundMode() { return ChipSettings.getInt("sound.stereo"); }
    @Implementation protected int setStereoSoundMode(int mode) { return ChipSettings.set("sound.stereo", mode); }
    @Implementation protected boolean is5p1ChannelEnabled() { return ChipSettings.is("sound.5p1"); }
    @Implementation protected boolean isHpPluginEnabled() { return ChipSettings.is("sound.headphone"); }
}
