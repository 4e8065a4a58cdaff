/*
 * Each method forwards to one of three back ends: the player proxy, the video API, or a native
 * method. The player proxy is fetched with the caller's context, and the video API is used only
 * for the current input source. The object keeps no state besides these two handles, so calls may
 * come in any order. Methods that take an enum turn it into an ordinal without a null check, so a
 * null argument throws NullPointerException before anything reaches the chip.
 */
package tvos.tv;

import android.content.Context;
import android.view.SurfaceHolder;

import com.ralsadex.tosapi.atv.TvVideoApi;
import com.ralsadex.tvmanager.vo.AudioLangInfo;
import com.ralsadex.tvmanager.vo.EnTCLAudioChannel;
import com.ralsadex.tvmanager.vo.EnTCLAvVideoInput;
import com.ralsadex.tvmanager.vo.EnTCLBridgeTiming;
import com.ralsadex.tvmanager.vo.EnTCLDolbyAudioInfo;
import com.ralsadex.tvmanager.vo.EnTCLEdidVersion;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLLanguage;
import com.ralsadex.tvmanager.vo.EnTCLLocation;
import com.ralsadex.tvmanager.vo.EnTCLMemberServiceType;
import com.ralsadex.tvmanager.vo.EnTCLProjectType;
import com.ralsadex.tvmanager.vo.EnTCLScreenMode;
import com.ralsadex.tvmanager.vo.EnTCLSignalStatus;
import com.ralsadex.tvmanager.vo.EnTCLSourceName;
import com.ralsadex.tvmanager.vo.EnTCLWindow;
import com.ralsadex.tvmanager.vo.EnTosSourceBootInput;
import com.ralsadex.tvmanager.vo.VideoInfo;
import com.ralsadex.tvservice.proxy.TvPlayerProxy;

/**
 * Input, signal, video and DTV audio settings for TTvCommonManager. Most calls go to the in-process
 * TvPlayerProxy; the rest, which only the chip can answer, are native. Enums cross to the chip as
 * their ordinals, and a value outside an enum gives null.
 */
public class TCommonManager {

    /**
     * Handle used by the signal, children mode, source name, location and DTV audio calls.
     */
    private final TvPlayerProxy mTvPlayerProxy;
    /**
     * Used only by getCurrentInputSource, which reads the live source rather than the saved one
     * that getLastestSavedSource returns.
     */
    private final TvVideoApi mTvVideoApi;

    /**
     * Package-private: TManager.getCommonManager builds one lazily and passes the application
     * context it holds.
     */
    TCommonManager(Context context) {
        mTvPlayerProxy = TvPlayerProxy.getInstance(context);
        mTvVideoApi = TvVideoApi.getInstance();
    }

    public void enableSignalForChildrenMode(boolean enable) {
        mTvPlayerProxy.enableSignalForChildrenMode(enable);
    }

    public EnTCLAvVideoInput getAvVideoInput() {
        return mTvPlayerProxy.getAvVideoInput();
    }

    public boolean getChildrenMode() {
        return mTvPlayerProxy.getChildrenMode();
    }

    public EnTCLInputSource getCurrentInputSource() {
        // The video API answers with a plain int that is mapped through TUtils.valueAt; for
        // example, -1 or EnTCLInputSource.values().length gives null, and a caller must handle
        // that null.
        return TUtils.valueAt(EnTCLInputSource.values(), mTvVideoApi.getCurrentInputSource());
    }

    public EnTCLDolbyAudioInfo getDolbyAudioInfo() {
        return mTvPlayerProxy.getDolbyAudioInfo();
    }

    public EnTCLAudioChannel getDtvAudioChannel() {
        return mTvPlayerProxy.getDtvAudioChannel();
    }

    public AudioLangInfo getDtvAudioLangInfo() {
        return mTvPlayerProxy.getDtvAudioLangInfo();
    }

    public EnTCLLanguage getFirstAudioLanguage() {
        return mTvPlayerProxy.getFirstAudioLanguage();
    }

    public EnTCLSourceName getInputSourceName(EnTCLInputSource source) {
        return mTvPlayerProxy.getInputSourceName(source);
    }

    public EnTCLMemberServiceType getLastServiceType() {
        return mTvPlayerProxy.getLastServiceType();
    }

    public EnTCLInputSource getLastestSavedSource() {
        // Same int-to-enum mapping as getCurrentInputSource, but the value comes from the native
        // side's saved source, so it can differ from the live one.
        return TUtils.valueAt(EnTCLInputSource.values(), getLastestSavedSource_native());
    }

    public EnTCLLocation getLocation() {
        return mTvPlayerProxy.getLocation();
    }

    public EnTCLProjectType getProjectType() {
        return mTvPlayerProxy.getProjectType();
    }

    public EnTCLScreenMode getScreenModeStatus() {
        // An int from the chip that is outside EnTCLScreenMode maps to null rather than throwing.
        return TUtils.valueAt(EnTCLScreenMode.values(), getScreenModeStatus_native());
    }

    public EnTCLLanguage getSecondAudioLanguage() {
        return mTvPlayerProxy.getSecondAudioLanguage();
    }

    public EnTCLSignalStatus getSignalStatus(EnTCLWindow window) {
        return mTvPlayerProxy.getSignalStatus(window);
    }

    public boolean getSupportChildrenMode() {
        return mTvPlayerProxy.getSupportChildrenMode();
    }

    public VideoInfo getVideoInfo() {
        return mTvPlayerProxy.getVideoInfo();
    }

    /**
     * Answered by native code with no mapping; the value reaches the caller as the chip gives it.
     */
    public native boolean isHdmiMode();

    public boolean isInserted(EnTCLInputSource source) {
        return mTvPlayerProxy.isInserted(source);
    }

    public boolean isSignalStable(EnTCLWindow window) {
        return mTvPlayerProxy.isSignalStable(window);
    }

    public void setAvVideoInput(EnTCLAvVideoInput input) {
        mTvPlayerProxy.setAvVideoInput(input);
    }

    public void setBootSource(EnTosSourceBootInput bootSource) {
        // The third EnTosSourceBootInput constant, for example, reaches the chip as 2, so the
        // native side depends on the enum's declaration order.
        setBootSource_native(bootSource.ordinal());
    }

    public void setChildrenMode(boolean enable) {
        mTvPlayerProxy.setChildrenMode(enable);
    }

    public boolean setDisplay(SurfaceHolder holder) {
        // The surface is taken from the holder at call time, and the proxy's result is returned
        // unchanged; a null holder throws NullPointerException.
        return mTvPlayerProxy.setSurface(holder.getSurface());
    }

    public void setDtvAudioChannel(EnTCLAudioChannel audioChannel) {
        mTvPlayerProxy.setDtvAudioChannel(audioChannel);
    }

    public void setDtvAudioLangInfo(int audioId) {
        mTvPlayerProxy.setDtvAudioLangInfo(audioId);
    }

    public void setFirstAudioLanguage(EnTCLLanguage language) {
        mTvPlayerProxy.setFirstAudioLanguage(language);
    }

    public boolean setHdmiEdidVer(EnTCLInputSource source, EnTCLEdidVersion edidVer) {
        // Both enums become ordinals for the native call, and its boolean result is returned as
        // is.
        return setHdmiEdidVer_native(source.ordinal(), edidVer.ordinal());
    }

    public void setInputSourceName(EnTCLInputSource source, EnTCLSourceName sourceName) {
        mTvPlayerProxy.setInputSourceName(source, sourceName);
    }

    public void setLastServiceType(EnTCLMemberServiceType lastServiceType) {
        mTvPlayerProxy.setLastServiceType(lastServiceType);
    }

    public void setLocation(EnTCLLocation location) {
        mTvPlayerProxy.setLocation(location);
    }

    public void setSecondAudioLanguage(EnTCLLanguage language) {
        mTvPlayerProxy.setSecondAudioLanguage(language);
    }

    public boolean setSignalBridgeTiming(EnTCLBridgeTiming bridgeTiming) {
        // The timing goes over as its ordinal, and the native result is passed back unchanged.
        return setSignalBridgeTiming_native(bridgeTiming.ordinal());
    }

    /**
     * Returns a raw int that getLastestSavedSource maps to EnTCLInputSource.
     */
    private native int getLastestSavedSource_native();

    private native int getScreenModeStatus_native();

    /**
     * Takes the EnTosSourceBootInput ordinal that setBootSource computes.
     */
    private native void setBootSource_native(int bootSource);

    /**
     * Arguments are ordinals of EnTCLInputSource and EnTCLEdidVersion, in that order.
     */
    private native boolean setHdmiEdidVer_native(int source, int edidVersion);

    private native boolean setSignalBridgeTiming_native(int bridgeTiming);
}
