/*
 * Implements the ITvChannelProxy binder service as a process-wide singleton that forwards channel,
 * program and analog-tuning requests to the platform's TvChannelApi, AtvChannelModel and
 * TvVideoApi. The constructor registers one listener per platform event type with EventNotify.
 * Those listeners read the six static RemoteCallbackLists here, which the register methods fill,
 * and turn each event into broadcasts and client callbacks. Initial list loading, list rebuilding
 * and video-window scaling are posted to a private HandlerThread whose handler calls back into
 * tvChannelApi and mTvVideoApi.
 */
package com.ralsadex.tvservice.proxy;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Message;
import android.os.RemoteCallbackList;

import com.ralsadex.tosapi.atv.AtvChannelModel;
import com.ralsadex.tosapi.atv.TvPlayerApi;
import com.ralsadex.tosapi.atv.TvVideoApi;
import com.ralsadex.tosapi.common.ChannelCommon;
import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tosapi.dtv.Tuner;
import com.ralsadex.tosapi.listener.EventNotify;
import com.ralsadex.tosapi.model.ChannelInfo;
import com.ralsadex.tosapi.model.DvbChannelInfo;
import com.ralsadex.tosapi.model.DvbMuxMouleInfo;
import com.ralsadex.tvmanager.IAtvPlayerEventCallback;
import com.ralsadex.tvmanager.IAudioLanguageListener;
import com.ralsadex.tvmanager.IInputSourceSwitchCallback;
import com.ralsadex.tvmanager.ITOTUpdateCallBack;
import com.ralsadex.tvmanager.ITVChannelCallBack;
import com.ralsadex.tvmanager.ITvFunctionListener;
import com.ralsadex.tvmanager.aidl.ITvChannelProxy;
import com.ralsadex.tvmanager.vo.DvbMuxInfo;
import com.ralsadex.tvmanager.vo.EnTCLChanelListType;
import com.ralsadex.tvmanager.vo.EnTCLMemberServiceType;
import com.ralsadex.tvmanager.vo.VideoWindowRect;

import java.util.List;

import tvos.tv.TUtils;
import tvos.tv.common.ProgramInfoInner;

public class TvChannelProxy extends ITvChannelProxy.Stub {

    private static final String TAG = "TvChannelProxy";

    /**
     * Created on the first getInstance call and kept for the process lifetime; later callers get
     * it regardless of the context they pass.
     */
    private static TvChannelProxy sInstance;

    private static final String BUNDLE_KEY_SOURCE_SELECT_PROGRAM = "selectChannelWhenChangeSourcessss";
    private static final String BUNDLE_KEY_SOURCE_AS_SAVE = "asSave";
    private static final String BUNDLE_KEY_SESSION_CLIENT_ID = "sessionClientId";

    /**
     * Message codes for ChannelProxyHander; each what value selects one case in its switch.
     */
    static final int MESSAGE_INIT_CHANNEL_LISTS = 2;
    static final int MESSAGE_SCALE_VIDEO_WINDOW = 6;
    static final int MESSAGE_UPDATE_CHANNELLIST = 7;
    private static final int MESSAGE_SET_SOURCE_AND_DISPLAY_WINDOW = 5;

    private static final String BUNDLE_SCALE_WINDOW_X = "x";
    private static final String BUNDLE_SCALE_WINDOW_Y = "y";
    private static final String BUNDLE_SCALE_WINDOW_WIDTH = "width";
    private static final String BUNDLE_SCALE_WINDOW_HEIGHT = "height";

    private AtvChannelModel atvChannelModel;
    private TvPlayerApi tvPlayerApi;
    /**
     * Package-private so the handler and listeners can call the video and channel APIs directly.
     */
    TvVideoApi mTvVideoApi;
    TvChannelApi tvChannelApi;
    private Tuner mTuner = null;

    /**
     * Static, so every listener reaches the same lists through the class. Each list tracks the
     * remote clients for one event type. It is filled by the matching register method and emptied
     * by unregister or when a client's binder dies.
     */
    final static RemoteCallbackList clientChannelCallbacks = new RemoteCallbackList();
    final static RemoteCallbackList mAtvPlayerEventCallback = new RemoteCallbackList();
    final static RemoteCallbackList mInputSourceSwitchCallback = new RemoteCallbackList();
    final static RemoteCallbackList mFunctionRemoteCallback = new RemoteCallbackList();
    final static RemoteCallbackList clientTOTUpdateCallbacks = new RemoteCallbackList();
    final static RemoteCallbackList mAudioLangListener = new RemoteCallbackList();

    private int currIndx = -1;

    private int prevIndx;

    private int curInputSource = 1;

    private HandlerThread mThread;
    /**
     * Bound to mThread's looper, so every posted message runs in order on that single background
     * thread.
     */
    private final TvChannelProxy$ChannelProxyHander mHandler;

    /**
     * One listener per platform event type, created and registered once in the constructor.
     */
    private TvChannelProxy$AtvPlayerEventListener atvPlayerListener;
    private TvChannelProxy$InputSourceSwitchListener sourceSwtichListener;
    private TvChannelProxy$TvFunctionListener functionListener;
    private TvChannelProxy$TOTUpdateListener mTOTUpdateListener;
    private TvChannelProxy$AudioLanguageListener audioLangListener;
    private TvChannelProxy$DtvChannelListener dtvChannelListener;

    /**
     * Package-private so listeners can obtain the BroadcastProxy for this context.
     */
    Context mContext = null;

    /**
     * Last service-context message seen by nfySvctxMsgCB; starts at 0, so the first non-zero
     * message always counts as a change.
     */
    private int previousSvctxMsg;

    private int prevEventIndx = -1;

    /**
     * Double-checked creation: the unlocked test skips the lock once the instance exists, and the
     * second test under the lock stops two first callers from both constructing.
     */
    public static TvChannelProxy getInstance(Context context) {
        if (sInstance == null) {
            synchronized (TvChannelProxy.class) {
                if (sInstance == null) {
                    sInstance = new TvChannelProxy(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * The handler thread is started before its looper is read, since HandlerThread.getLooper
     * returns null unless the thread has been started. The first message queued asks the handler
     * to load the channel lists, so construction returns without waiting for that load.
     */
    TvChannelProxy(Context context) {
        mContext = context;

        tvChannelApi = TvChannelApi.getInstance();
        atvChannelModel = AtvChannelModel.getInstance();

        atvPlayerListener = new TvChannelProxy$AtvPlayerEventListener(this);
        sourceSwtichListener = new TvChannelProxy$InputSourceSwitchListener(this);
        functionListener = new TvChannelProxy$TvFunctionListener(this);
        mTOTUpdateListener = new TvChannelProxy$TOTUpdateListener(this);
        audioLangListener = new TvChannelProxy$AudioLanguageListener(this);
        dtvChannelListener = new TvChannelProxy$DtvChannelListener(this);

        // From here on, platform events reach the static callback lists through these listener
        // objects.
        EventNotify.registerDtvChannelListener(dtvChannelListener);
        EventNotify.registerAtvPlayerListener(atvPlayerListener);
        EventNotify.registerSourceSwitchListener(sourceSwtichListener);
        EventNotify.registerFunctionListener(functionListener);
        EventNotify.registerTOTUpdateListener(mTOTUpdateListener);
        EventNotify.registerAudioLangListener(audioLangListener);
        tvPlayerApi = TvPlayerApi.getInstance();

        mTvVideoApi = TvVideoApi.getInstance();
        mTuner = Tuner.getInstance();

        mThread = new HandlerThread("ChannelProxyHander");
        mThread.start();
        mHandler = new TvChannelProxy$ChannelProxyHander(this, mThread.getLooper());
        mHandler.obtainMessage(MESSAGE_INIT_CHANNEL_LISTS).sendToTarget();
    }


    /**
     * Accessors used by DtvChannelListener to compare and store the last service-context message.
     */
    final int getLastestSvctxMsg() {
        return previousSvctxMsg;
    }

    final void setLastestSvctxMsg(int msg) {
        previousSvctxMsg = msg;
    }

    @Override
    public int atvGetCurrentFrequency() {

        // Returns 0 when the analog model is unavailable, as do the audio and video standard
        // getters.
        if (atvChannelModel != null) {
            return atvChannelModel.getAtvFrequcy();
        }

        return 0;
    }

    @Override
    public boolean clearAllChannelList() {

        // Passes true, whereas updateChannelLists passes false before a rebuild.
        return tvChannelApi.clearAllChannelList(true);
    }

    @Override
    public int dtvGetCurrentFrequency() {

        return tvChannelApi.getCurrentFrequency();
    }

    @Override
    public int getAudioStandard() {

        // Uses the current channel number to pick which analog program's standard is read.
        int channelNumber = getCurrentChannelNumber();
        if (atvChannelModel != null) {
            return atvChannelModel.getAudioStandard(channelNumber);
        }
        return 0;
    }

    @Override
    public List getChannelListByType(int type, boolean flag) {

        // type must be a valid ordinal of EnTCLChanelListType; any other value throws
        // ArrayIndexOutOfBoundsException from the array lookup.
        return tvChannelApi.getChannelListByType(EnTCLChanelListType.values()[type], flag);
    }

    @Override
    public int getChannelListType() {

        return tvChannelApi.getChannelListType();
    }

    @Override
    public int getCurrentChannelNumber() {

        return tvChannelApi.getCurrentChannelNumber();
    }

    @Override
    public DvbMuxInfo getCurrentMuxInfo() {

        // There are three outcomes. A current DVB program with a known mux fills every field from
        // the mux record. No current program returns fixed frequency, modulation and symbol-rate
        // defaults. A non-DVB program or an unknown mux returns the object as constructed.
        DvbMuxInfo info = new DvbMuxInfo();
        ChannelInfo chInfo = tvChannelApi.getCurrentProgramInfo();
        if (chInfo != null) {
            if (chInfo instanceof DvbChannelInfo) {
                DvbChannelInfo dvbChannelInfo = (DvbChannelInfo)chInfo;
                // The mux record is looked up by the id stored on the channel.
                int muxId = dvbChannelInfo.getMuxInfoId();
                DvbMuxMouleInfo muxInfo = tvChannelApi.getDvbMuxInfo(muxId);
                if (muxInfo != null) {
                    info.freq = muxInfo.getFrequency();
                    info.mod = muxInfo.getMod();
                    info.symRate = muxInfo.getSymRate();
                    info.networkName = muxInfo.getNetworkName();
                    info.networkId = muxInfo.getNetworkId();
                    info.originalNetworkId = muxInfo.getOriginalNetworkId();
                    info.transportStreamId = muxInfo.getTransportStreamId();
                    info.bandWidth = muxInfo.getBandWidth();
                    info.antennaType = muxInfo.getAntennaType();
                    TUtils.logd(TAG, "getCurrentMuxInfo:" + info.networkName + ", "
                            + info.networkId);
                }
            }
        } else {
            TUtils.logd(TAG, " getCurrentMuxInfo chInfo cast error..");
            info.freq = 259000;
            info.mod = 64;
            info.symRate = 6875;
        }

        return info;
    }

    @Override
    public ProgramInfoInner getCurrentProgramInfo() {
        // Returns null when there is no current program, so callers must check before use.
        ProgramInfoInner info = null;
        ChannelInfo newChannelInfo = tvChannelApi.getCurrentProgramInfo();
        int curIndex = tvChannelApi.getCurIndex();
        if (newChannelInfo != null) {
            info = new ProgramInfoInner();
            info.channelId = newChannelInfo.getChannelId();
            info.number = newChannelInfo.getChannelNumber();
            int optionMask = newChannelInfo.getOptionMask();
            // Each flag is one bit of the option mask; for example, a mask holding only the
            // favourite and locked bits gives isFavorite and isLock true and every other flag
            // false.
            info.isHide = ((optionMask & ChannelCommon.SB_VNET_HIDE) > 0);
            info.isFavorite = ((optionMask & ChannelCommon.SB_VNET_FAVORITE) > 0);
            info.isLock = ((optionMask & ChannelCommon.SB_VNET_LOCKED) > 0);
            info.isScramble = ((optionMask & ChannelCommon.SB_VNET_SCRAMBLED) > 0);
            info.isSkip = ((optionMask & ChannelCommon.SB_VNET_SKIP) > 0);
            info.isDelete = ((optionMask & ChannelCommon.SB_VNET_DELETE) > 0);
            info.index = curIndex;
            info.programName = newChannelInfo.getServiceName();
            info.freq = newChannelInfo.getFrequency();
            // getServiceType must be a valid ordinal of EnTCLMemberServiceType, otherwise the
            // lookup throws.
            info.serviceType = EnTCLMemberServiceType.values()[newChannelInfo
                    .getServiceType()];
            info.isUnlocked = (optionMask & ChannelCommon.SB_VNET_UNLOCKED) > 0;

            // Analog programs keep the DVB identifiers unset; other types fill them only when the
            // record is a DvbChannelInfo.
            if (info.serviceType.ordinal() != ChannelCommon.SERVICE_TYPE_ATV) {
                if ((newChannelInfo != null)
                        && (newChannelInfo instanceof DvbChannelInfo)) {
                    DvbChannelInfo dvbChannelInfo = (DvbChannelInfo)newChannelInfo;
                    if (dvbChannelInfo != null) {
                        info.antennaType = dvbChannelInfo.getAntennaType();
                        info.serviceID = dvbChannelInfo.getServiceID();
                        info.transportStreamID = dvbChannelInfo.getTransportStreamId();
                        info.onID = dvbChannelInfo.getOriginalNetworkId();
                    }
                }
            }
        }
        TUtils.logd(TAG, "getCurrentProgramInfo()=" + info);
        return info;
    }

    @Override
    public int getPowerOnChannel() {

        return tvChannelApi.getPowerOnChannel();
    }

    @Override
    public int getProgramCount(int serviceIndex) {
        int jniServiceIndex = 0;
        // Translates the client enum to the platform's service-type constants; serviceIndex must
        // be a valid ordinal, and any enum value not listed leaves jniServiceIndex at 0.
        EnTCLMemberServiceType serviceType = EnTCLMemberServiceType.values()[serviceIndex];
        switch (serviceType) {
            case EN_TCL_ATV:
                jniServiceIndex = ChannelCommon.SERVICE_TYPE_ATV;
                break;
            case EN_TCL_DTV:
                jniServiceIndex = ChannelCommon.SERVICE_TYPE_DTV;
                break;
            case EN_TCL_RADIO:
                jniServiceIndex = ChannelCommon.SERVICE_TYPE_RADIO;
                break;
            case EN_TCL_DATA:
                jniServiceIndex = ChannelCommon.SERVICE_TYPE_DATA;
                break;
            case EN_TCL_INVALID:
                jniServiceIndex = ChannelCommon.SERVICE_TYPE_INVALID;
                break;
            default:
                break;
        }
        return tvChannelApi.getProgramCount(jniServiceIndex);
    }

    @Override
    public int getVideoStandard() {
        int channelNumber = getCurrentChannelNumber();
        if (atvChannelModel != null) {
            return atvChannelModel.getVideoStandard(channelNumber);
        }
        return 0;
    }

    @Override
    public boolean isAftEnabled() {
        return atvChannelModel.getAftEnabled(getCurrentChannelNumber());
    }

    @Override
    public void moveProgram(int destIndex, int startIndex) {

        tvChannelApi.moveProgram(destIndex, startIndex);
    }

    @Override
    public boolean playLockProgram() {

        return tvChannelApi.playLockProgram();
    }

    @Override
    public boolean programDown() {

        // The API signals failure with -1; any other return, including 0, is reported as success.
        return tvChannelApi.programDown() == -1 ? false : true;
    }

    @Override
    public void programReturn() {

        tvChannelApi.programReturn();
    }

    @Override
    public void programUp() {

        tvChannelApi.programUp();
    }

    @Override
    public void registerAtvPlayerEventCallback(String sessionInfo,
            IAtvPlayerEventCallback callback) {
        // Null callbacks are skipped rather than added to the list.
        if (callback != null) {
            mAtvPlayerEventCallback.register(callback);
        }
    }

    @Override
    public void registerAudioLangListener(String sessionInfo, IAudioLanguageListener listener) {
        if (listener != null) {
            mAudioLangListener.register(listener);
        }
    }

    @Override
    public void registerInputSourceSwitchCallback(String sessionInfo,
            IInputSourceSwitchCallback callback) {
        if (callback != null) {
            mInputSourceSwitchCallback.register(callback);
        }
    }

    @Override
    public void registerFunctionListenerCallback(String sessionInfo, ITvFunctionListener listener) {
        if (listener != null) {
            mFunctionRemoteCallback.register(listener);
        }
    }

    @Override
    public void registerTOTUpdateListener(ITOTUpdateCallBack totUpdateCB) {
        if (totUpdateCB != null) {
            clientTOTUpdateCallbacks.register(totUpdateCB);
        }
    }

    @Override
    public void registerTvChannelListener(ITVChannelCallBack ch) {

        clientChannelCallbacks.register(ch);
    }

    @Override
    public boolean saveAtvProgram(int index) {

        // -1 from the model means the save failed; any other value counts as success.
        return atvChannelModel.saveAtvProgram(index) == -1 ? false : true;
    }

    @Override
    public void scaleVideoWindow(int windowIndex, int x, int y, int width, int height) {
        // The rect travels in the message object and is copied into the platform type on the
        // handler thread.
        VideoWindowRect rect = new VideoWindowRect(x, y, width, height);
        TUtils.logd(TAG, "scaleVideoWindow:" + rect.x + ";" + rect.y + ";" + rect.width + ";" + rect.height);
        // Drops a scale request still waiting in the queue, so only the newest rectangle is
        // applied; three calls before the handler runs result in one scale with the third
        // rectangle.
        mHandler.removeMessages(MESSAGE_SCALE_VIDEO_WINDOW);
        Message msg = mHandler.obtainMessage(MESSAGE_SCALE_VIDEO_WINDOW);
        msg.obj = rect;
        msg.sendToTarget();

    }

    @Override
    public void selectProgram(int selectIndex, int serviceIndex) {
        TUtils.logd(TAG, "selectProgram. number:" + selectIndex + "serviceType:" + serviceIndex);
        // -1 means select without naming a service type; any other value must be a valid
        // EnTCLMemberServiceType ordinal.
        if (serviceIndex == -1) {
            tvChannelApi.selectProgram(selectIndex);
        } else {
            EnTCLMemberServiceType enTCLMemberServiceType = EnTCLMemberServiceType
                    .values()[serviceIndex];
            tvChannelApi.selectProgram(enTCLMemberServiceType,
                    selectIndex);
        }
    }

    @Override
    public void selectProgramInCurrentListByIndex(int programIndex) {
        tvChannelApi.selectProgramByIndex(programIndex);
    }

    @Override
    public void setAudioStandard(int audioSystem) {

        // Writes the standard into the current channel's analog record; nothing happens when the
        // model is null.
        int current = getCurrentChannelNumber();
        if (atvChannelModel != null) {
            atvChannelModel.setAudioStandard(current, audioSystem);
        }
    }

    @Override
    public void setChannelChangeFreezeMode(boolean enable) {

        // don't implement
    }

    @Override
    public int setChannelListType(int listType, boolean isSetting) {

        // listType must be a valid EnTCLChanelListType ordinal.
        return tvChannelApi.setChannelListType(EnTCLChanelListType.values()[listType],
                isSetting);
    }

    @Override
    public boolean setPowerOnChannel(int channel) {

        return tvChannelApi.setPowerOnChannel(channel);
    }

    @Override
    public void setProgramAttribute(int index, int attribute, boolean enable) {

        tvChannelApi.setProgramAttribute(index, attribute, enable);
    }

    @Override
    public void setProgramName(int index, int serviceType, String name) {

        tvChannelApi.setProgramName(index, serviceType, name);
    }

    @Override
    public void setVideoStandard(int vedioStandard) {

        int current = getCurrentChannelNumber();
        if (atvChannelModel != null) {
            atvChannelModel.setVideoStandard(current, vedioStandard);
        }
    }

    @Override
    public void swapProgram(int destIndex, int startIndex) {

        // use move program
        tvChannelApi.moveProgram(destIndex, startIndex);
    }

    @Override
    public void unregisterAtvPlayerEventCallback(String sessionInfo,
            IAtvPlayerEventCallback callback) {
        if (callback != null) {
            mAtvPlayerEventCallback.unregister(callback);
        }
    }

    @Override
    public void unregisterFunctionListenerCallback(String sessionInfo, ITvFunctionListener listener) {
        if (listener != null) {
            mFunctionRemoteCallback.unregister(listener);
        }
    }

    @Override
    public void unregisterTOTUpdateListener(ITOTUpdateCallBack totUpdateCB) {
        if (totUpdateCB != null) {
            clientTOTUpdateCallbacks.unregister(totUpdateCB);
        }
    }

    @Override
    public void unregisterTvChannelListener(ITVChannelCallBack ch) {

        clientChannelCallbacks.unregister(ch);
    }

    @Override
    public void updateChannelLists() {
        // Clearing runs on the caller's thread before the rebuild is queued, so a client reading
        // right after this call may see empty lists until the handler finishes.
        tvChannelApi.clearAllChannelList(false);
        mHandler.obtainMessage(MESSAGE_UPDATE_CHANNELLIST).sendToTarget();
    }
}
