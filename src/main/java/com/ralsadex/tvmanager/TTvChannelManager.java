package com.ralsadex.tvmanager;

import android.content.Context;

import com.ralsadex.tvmanager.vo.DtvProgramSignalInfo;
import com.ralsadex.tvmanager.vo.DvbMuxInfo;
import com.ralsadex.tvmanager.vo.ENTCLChannelSelectMode;
import com.ralsadex.tvmanager.vo.EnTCLAudioStandard;
import com.ralsadex.tvmanager.vo.EnTCLChanelListType;
import com.ralsadex.tvmanager.vo.EnTCLCountry;
import com.ralsadex.tvmanager.vo.EnTCLDtvSSMode;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLMemberServiceType;
import com.ralsadex.tvmanager.vo.EnTCLProgramAtrribute;
import com.ralsadex.tvmanager.vo.EnTCLVideoStandard;
import com.ralsadex.tvmanager.vo.ProgramInfo;
import com.ralsadex.tvmanager.vo.ScheduleInfo;

import java.util.List;

import tvos.tv.TChannelManager;
import tvos.tv.TManager;
import tvos.tv.TSystemSetting;
import tvos.tv.TUtils;

/**
 * Facade over the tvos channel manager and system setting objects. Each supported method forwards
 * to exactly one of the two, passes its arguments unchanged and returns the result as given.
 * Nothing is checked, converted or cached here. Channel, tuning and program calls go to the
 * channel manager. Booking, country, power-on select mode, CI OP list type, list version and
 * screen saver calls go to the system setting.
 */
public class TTvChannelManager {

    private static final String TAG = "TTvChannelManager";

    /**
     * Created once by getInstance and never reset or replaced afterwards.
     */
    private static volatile TTvChannelManager sInstance = null;

    /**
     * Both delegates are set only in the constructor, so every later call works on the pair
     * fetched then.
     */
    private TChannelManager mTChannelManager = null;
    private TSystemSetting mTSystemSetting = null;

    /**
     * The context is only handed to TManager.getInstance and is not kept by this class.
     */
    private TTvChannelManager(Context context) {
        TManager tManager = TManager.getInstance(context);
        mTChannelManager = tManager.getChannelManager();
        mTSystemSetting = tManager.getSystemSetting();
    }

    /**
     * Only the context of the call that creates the instance is used; later calls return the same
     * object and ignore their argument. The second null check inside the lock stops two threads
     * that both passed the first check from building two instances.
     */
    public static TTvChannelManager getInstance(Context context) {
        if (null == sInstance) {
            synchronized (TTvChannelManager.class) {
                if (null == sInstance) {
                    sInstance = new TTvChannelManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * add booking remind item
     * 
     * @param schedule
     * @return int
     */
    public int addBookingRemindItem(ScheduleInfo schedule) {
        return mTSystemSetting.addBookingRemindItem(schedule);
    }

    /**
     * @deprecated Interface of DTMB. NO Use
     */
    @Deprecated
    public boolean addDTMBCurProgramInfoItem(int bSatFlag) {
        return mTChannelManager.addDTMBCurProgramInfoItem(bSatFlag);
    }

    /**
     * @deprecated Interface of DTMB. NO Use
     * @param _u16Freq
     * @param _u32SymbolRate
     * @param _enBandWidth
     * @param _u16NetId
     * @param _u16OrgNetId
     * @param _u16Tsid
     * @param _u8Modulation
     * @param _u8LCN_signal 0==只支持SDT，1==只支持LCN 2及以上的 ==两个都支持
     * @return boolean
     * @hide
     */
    @Deprecated
    public boolean addDTMBDVBMuxInfoItem(int _u16Freq,// s32Param1
            int _u32SymbolRate, int _enBandWidth,// s32Param3 dtmb 自用
            int _u16NetId, int _u16OrgNetId,// s32Param2
            int _u16Tsid, int _u8Modulation, String _u8LCN_signal) {// s32Param5
                                                                    // dtmb
                                                                    // 自用
        return mTChannelManager.addDTMBDVBMuxInfoItem(_u16Freq, _u32SymbolRate,
                _enBandWidth, _u16NetId, _u16OrgNetId, _u16Tsid, _u8Modulation,
                _u8LCN_signal);
    }

    /**
     * @deprecated Interface of DTMB. NO Use
     * @param u16LCN
     * @param u16Freq
     * @param u32SymbolRate
     * @param u8Bandwidth
     * @return boolean
     * @hide
     */
    @Deprecated
    public boolean addDTMBNITMainFreqInfoItem(int u16LCN, int u16Freq,
            int u32SymbolRate, int u8Bandwidth) {
        return mTChannelManager.addDTMBNITMainFreqInfoItem(u16LCN, u16Freq,
                u32SymbolRate, u8Bandwidth);
    }

    /**
     * @deprecated Interface of DTMB. NO Use
     * @param u16LCN
     * @param u16Freq
     * @param u32SymbolRate
     * @param u8Bandwidth
     * @param u16TransportStreamID
     * @param u16ServiceID
     * @param u8ModuLationMode
     * @param u16NetworkID
     * @return boolean
     * @hide
     */
    @Deprecated
    public boolean addDTMBProgramerInfoItem(int u16LCN, int u16Freq,
            int u32SymbolRate, int u8Bandwidth, int u16TransportStreamID,
            int u16ServiceID, int u8ModuLationMode, String pServiceName,
            int u8ServiceType, String pService_provider, String u16NetworkID) {
        return mTChannelManager.addDTMBProgramerInfoItem(u16LCN, u16Freq,
                u32SymbolRate, u8Bandwidth, u16TransportStreamID, u16ServiceID,
                u8ModuLationMode, pServiceName, u8ServiceType,
                pService_provider, u16NetworkID);
    }

    /**
     * Same parameter and forwarding as addDTMBCurProgramInfoItem, but routed to the Dtv method of
     * the channel manager.
     */
    @Deprecated
    public boolean addDtvCurProgramInfoItem(int i_bSatFlag) {
        return mTChannelManager.addDtvCurProgramInfoItem(i_bSatFlag);
    }

    /**
     * Mirrors addDTMBDVBMuxInfoItem argument for argument and in the same order; _u8LCN_signal is
     * a String here too, so the flag is passed as text.
     */
    @Deprecated
    public boolean addDtvDVBMuxInfoItem(int _u16Freq,// S32Param1
            int _u32SymbolRate, int _u8Bandwith,// Param3
            int _u16NetId, int _u16OrgNetId,// S32Param2
            int _u16Tsid, int _u8Modulation, String _u8LCN_signal) {// Param5
        return mTChannelManager.addDtvDVBMuxInfoItem(_u16Freq, _u32SymbolRate,
                _u8Bandwith, _u16NetId, _u16OrgNetId, _u16Tsid, _u8Modulation,
                _u8LCN_signal);
    }

    @Deprecated
    public boolean addDtvNITMainFreqInfoItem(int u16LCN, int u16Freq,
            int u32SymbolRate, int u8Bandwidth) {
        return mTChannelManager.addDtvNITMainFreqInfoItem(u16LCN, u16Freq,
                u32SymbolRate, u8Bandwidth);
    }

    /**
     * u16NetworkID and the two name fields are Strings while the other ids are ints; keep that
     * order when calling, since the ints and Strings are not interchangeable.
     */
    @Deprecated
    public boolean addDtvProgramerInfoItem(int u16LCN, int u16Freq,
            int u32SymbolRate, int u8Bandwidth, int u16TransportStreamID,
            int u16ServiceID, int u8ModuLationMode, String pServiceName,
            int u8ServiceType, String pService_provider, String u16NetworkID) {
        return mTChannelManager.addDtvProgramerInfoItem(u16LCN, u16Freq,
                u32SymbolRate, u8Bandwidth, u16TransportStreamID, u16ServiceID,
                u8ModuLationMode, pServiceName, u8ServiceType,
                pService_provider, u16NetworkID);
    }

    /**
     * @return current carrier frequency. unit is Hz. such as it will return 57000000 means current frequency is 57MHz.
     */
    public int atvGetCurrentFrequency() {
        return mTChannelManager.atvGetCurrentFrequency();
    }

    /**
     * bookingStart interface
     * 
     * @param isStart
     * @return boolean
     */
    public boolean bookingStart(boolean isStart) {
        return mTSystemSetting.bookingStart(isStart);
    }

    /**
     * @hide unsupported
     */
    public boolean changeToFirstService() {
        // Always returns false and never calls a delegate, so a false here does not come from the
        // platform.
        TUtils.logd(TAG,
                "!!!!!!!!!!!!!!!!!!!!!! changeToFirstService. do not supported");
        return false;
    }

    /**
     * clear all channel list
     * 
     * @return boolean
     */
    public boolean clearAllChannelList() {
        return mTChannelManager.clearAllChannelList();
    }

    /**
     * clear DTV channel list
     * 
     * @return boolean
     */
    public boolean clearDtvChannelList() {
        return mTChannelManager.clearDtvChannelList();
    }

    /**
     * delete booking remind item
     * 
     * @return boolean
     */
    public boolean deleteBookingRemindItem(int bKeepFreq) {
        return mTSystemSetting.deleteBookingRemindItem(bKeepFreq);
    }

    /**
     * @return current DTV carrier frequency. unit is Hz. such as it will return 57000000 means current frequency is
     *         57MHz.
     */
    public int dtvGetCurrentFrequency() {
        return mTChannelManager.dtvGetCurrentFrequency();
    }

    /**
     * @return get current ATV Audio standard
     */
    public EnTCLAudioStandard getAudioStandard() {
        return mTChannelManager.getAudioStandard();
    }

    /**
     * @return getBookedItemBySchedule
     */
    public ScheduleInfo getBookedItemBySchedule(int currentTime) {
        return mTSystemSetting.getBookedItemBySchedule(currentTime);
    }

    /**
     * @return Int Ahead secound
     */
    public int getBookingAheadSecond() {
        return mTSystemSetting.getBookingAheadSecond();
    }

    /**
     * getBookingRemindList
     * 
     * @return List<ScheduleInfo>
     */
    public List getBookingRemindList() {
        // Returns a raw List; the ScheduleInfo element type named above is not enforced here, so
        // callers cast each element.
        return mTSystemSetting.getBookingRemindList();
    }

    public int getCIOPChannelListType() {
        return mTSystemSetting.getCIOPChannelListType();
    }

    /**
     * 
     * @param lstType
     * @return List<ProgramInfo>
     */
    public List getChannelList(EnTCLChanelListType lstType) {
        // Passes true for bCurTableOnlyFlag.
        return getChannelList(lstType, true);
    }

    /**
     * 
     * @param lstType
     * @param bCurTableOnlyFlag
     * @return List<ProgramInfo> (DB)
     */
    public List getChannelList(EnTCLChanelListType lstType,
            boolean bCurTableOnlyFlag) {
        // Raw List as well; elements are cast by the caller.
        return mTChannelManager.getChannelList(lstType, bCurTableOnlyFlag);
    }

    /**
     * @param src
     * @return List
     * @hide unsupported
     */
    public List getChannelList(EnTCLInputSource src) {
        // Always returns null whatever the source, so callers must check for null before
        // iterating. A call with a bare null literal does not compile, because it matches both
        // this overload and the list-type one; cast the null to choose.
        TUtils.logd(TAG, "getChannelList(" + src + "),not implemented");
        return null;
    }

    /**
     * get channel list type
     * 
     * @return EnTCLChanelListType
     */
    public EnTCLChanelListType getChannelListType() {
        return mTChannelManager.getChannelListType();
    }

    /**
     * getChannelListVersion
     * 
     * @return int
     */
    public int getChannelListVersion() {
        return mTSystemSetting.getChannelListVersion();
    }

    public int getCurrentChannelNumber() {
        return mTChannelManager.getCurrentChannelNumber();
    }

    /**
     * @return DvbMuxInfo
     */
    public DvbMuxInfo getCurrentMuxInfo() {
        return mTChannelManager.getCurrentMuxInfo();
    }

    /**
     * get programInfo
     * 
     * @return ProgramInfo
     */
    public ProgramInfo getCurrentProgramInfo() {
        return mTChannelManager.getCurrentProgramInfo();
    }

    /**
     * get getCurrentSignalInfo
     * 
     * @return DtvProgramSignalInfo
     */
    public DtvProgramSignalInfo getCurrentSignalInfo() {
        return mTChannelManager.getCurrentSignalInfo();
    }

    /**
     * get getDtvScreenSaverMode
     * 
     * @return EnTCLDtvSSMode
     */
    public EnTCLDtvSSMode getDtvScreenSaverMode() {
        return mTSystemSetting.getDtvScreenSaverMode();
    }

    /**
     * @return channel Number (DB)
     */
    public int getPowerOnChannel() {
        // Reads from the channel manager, while getPowerOnChannelNumber reads from the system
        // setting; they are separate calls and this class does not keep them in step.
        return mTChannelManager.getPowerOnChannel();
    }

    /**
     * @return getPowerOnChannelNumber
     */
    public int getPowerOnChannelNumber() {
        return mTSystemSetting.getPowerOnChannelNumber();
    }

    /**
     * getPowerOnChannelSelectMode
     * 
     * @return ENTCLChannelSelectMode
     */
    public ENTCLChannelSelectMode getPowerOnChannelSelectMode() {
        return mTSystemSetting.getPowerOnChannelSelectMode();
    }

    /**
     * get Program Count
     * 
     * @return int
     */
    public int getProgramCount(EnTCLMemberServiceType lstType) {
        return mTChannelManager.getProgramCount(lstType);
    }

    /**
     * @param index
     * @param curListTvServiceType
     * @return ProgramInfo
     * @hide unsupported
     */
    public ProgramInfo getProgramInfoByIndex(int index,
            String curListTvServiceType) {
        // Always returns null for any index or type and never queries a delegate.
        TUtils.logd(TAG, "getProgramInfoByIndex(" + index + ","
                + curListTvServiceType + "),not implemented");
        return null;
    }

    /**
     * getSystemCountry
     * 
     * @return EnTCLCountry
     */
    public EnTCLCountry getSystemCountry() {
        return mTSystemSetting.getSystemCountry();
    }

    /**
     * getSystemCountryCode
     * 
     * @return String
     */
    public String getSystemCountryCode() {
        return mTSystemSetting.getSystemCountryCode();
    }

    /**
     * @return get current ATV Video standard
     */
    public EnTCLVideoStandard getVideoStandard() {
        return mTChannelManager.getVideoStandard();
    }

    /**
     * @return Is aft enabled
     */
    public boolean isAftEnabled() {
        return mTChannelManager.isAftEnabled();
    }

    /**
     * Is Item Booking Reminded
     * 
     * @param schedule
     * @return boolean
     */
    public boolean isItemBookingReminded(ScheduleInfo schedule) {
        return mTSystemSetting.isItemBookingReminded(schedule);
    }

    /**
     * moveProgram
     * 
     * @param from
     * @param to
     * @return boolean
     */
    public boolean moveProgram(int from, int to) {
        // from and to are forwarded with no range check here; the boolean is the delegate's
        // result.
        return mTChannelManager.moveProgram(from, to);
    }

    /**
     * plays the selected program use by parental
     * 
     * @return boolean
     */
    public boolean playLockProgram() {
        return mTChannelManager.playLockProgram();
    }

    /**
     * @return program down
     */
    public boolean programDown() {
        return mTChannelManager.programDown();
    }

    /**
     * @return program return
     */
    public boolean programReturn() {
        return mTChannelManager.programReturn();
    }

    /**
     * @return program up
     */
    public boolean programUp() {
        return mTChannelManager.programUp();
    }

    /**
     * replace a schedule Info item
     * 
     * @param schedule
     * @return int
     */
    public int replaceBookingRemindItem(ScheduleInfo schedule) {
        return mTSystemSetting.replaceBookingRemindItem(schedule);
    }

    /**
     * @param dbIndex
     *            db index
     * @return boolean
     */
    public boolean saveAtvProgram(int dbIndex) {
        return mTChannelManager.saveAtvProgram(dbIndex);
    }

    /**
     * select successful flag
     * 
     * @param channelNo
     * @param lstType
     * @return boolean
     */
    public boolean selectProgram(int channelNo, EnTCLMemberServiceType lstType) {
        return mTChannelManager.selectProgram(channelNo, lstType);
    }

    /**
     * @param type
     *            Audio Std type
     */
    public boolean setAudioStandard(EnTCLAudioStandard type) {
        return mTChannelManager.setAudioStandard(type);
    }

    public boolean setCIOPChannelListType(int datatype) {
        return mTSystemSetting.setCIOPChannelListType(datatype);
    }

    /**
     * setChannelChangeFreezeMode
     * 
     * @param enable true: freeze (DB)
     * @return boolean
     */
    public boolean setChannelChangeFreezeMode(boolean enable) {
        return mTChannelManager.setChannelChangeFreezeMode(enable);
    }

    /**
     * setChannelListType
     * 
     * @param lstType
     * @param channelListFilterType
     * @return boolean
     */
    public boolean setChannelListType(EnTCLChanelListType lstType,
            boolean channelListFilterType) {
        return mTChannelManager
                .setChannelListType(lstType, channelListFilterType);
    }

    /**
     * set Power On Channel
     * 
     * @param index
     * @return boolean (DB)
     */
    public boolean setPowerOnChannel(int index) {
        return mTChannelManager.setPowerOnChannel(index);
    }

    /**
     * setPowerOnOhannelSelectMode
     * 
     * @param type
     * @return boolean
     */
    public boolean setPowerOnOhannelSelectMode(ENTCLChannelSelectMode type) {
        // The spelling matches the TSystemSetting method it calls; renaming either side breaks the
        // link.
        return mTSystemSetting.setPowerOnOhannelSelectMode(type);
    }

    /**
     * setProgramAttribute
     * 
     * @param arrType
     * @param channelNo
     * @param setFlag
     * @return boolean (DB)
     */
    public boolean setProgramAttribute(EnTCLProgramAtrribute arrType,
            int channelNo, boolean setFlag) {
        return mTChannelManager.setProgramAttribute(arrType, channelNo,
                setFlag);
    }

    /**
     * setProgramName
     * 
     * @param lstType
     * @param number
     * @param name
     * @return boolean (DB)
     */
    public boolean setProgramName(EnTCLMemberServiceType lstType,
            int number, String name) {
        return mTChannelManager.setProgramName(lstType, number, name);
    }

    /**
     * setSystemCountry
     * 
     * @param country
     * @return boolean
     */
    public boolean setSystemCountry(EnTCLCountry country) {
        return mTSystemSetting.setSystemCountry(country);
    }

    /**
     * setSystemCountryCode
     * 
     * @param countryCode
     *            country code
     * @return boolean
     */
    public boolean setSystemCountryCode(String countryCode) {
        return mTSystemSetting.setSystemCountryCode(countryCode);
    }

    /**
     * @param stdType
     * @return boolean
     */
    public boolean setVideoStandard(EnTCLVideoStandard stdType) {
        return mTChannelManager.setVideoStandard(stdType);
    }

    /**
     * swapProgram
     * 
     * @param from
     * @param to
     * @return boolean
     */
    public boolean swapProgram(int from, int to) {
        return mTChannelManager.swapProgram(from, to);
    }

    /**
     * updatePrograms
     * 
     * @return boolean (DB)
     */
    public boolean updatePrograms() {
        return mTChannelManager.updatePrograms();
    }

    /**
     * Booking notification codes.
     */
    public class BookNotify {

        /**
         * Notify a booking program is playing.
         */
        public static final int NOTIFY_BOOKING_PLAY_START = 1057;

        /**
         * Notify a booking program play end.
         */
        public static final int NOTIFY_BOOKING_PLAY_END = 1058;

        /**
         * Notify a booking program is recording.
         */
        public static final int NOTIFY_BOOKING_RECORD_START = 1059;

        /**
         * Notify a booking program record end.
         */
        public static final int NOTIFY_BOOKING_RECORD_END = 1060;
    }

}
