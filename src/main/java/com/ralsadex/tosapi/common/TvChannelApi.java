/*
 * Keeps Java-side copies of the set's channel lists and tracks the viewer's position in them, with
 * the native layer as the store of record. updateChannelLists refills six per-database lists from
 * getChannelList_native. It then builds the combined all list (the current tuner's digital list
 * followed by the analogue list) and filters the digital, favorite, radio and free lists out of
 * it. A list type picks one of these as mCurrentChannelList, and curIndex and preIndex hold
 * positions in it for up, down, return and select, each of which calls selectProgram_native after
 * posting event 24. initChannelLists must run first, since every lookup reads the lists it fills.
 * Edits such as rename, attribute change and move go to native first, then patch or reload the
 * Java lists.
 */
package com.ralsadex.tosapi.common;

import com.ralsadex.tosapi.atv.TvPlayerApi;
import com.ralsadex.tosapi.atv.TvVideoApi;
import com.ralsadex.tosapi.dtv.DtvEpgApi;
import com.ralsadex.tosapi.dtv.Tuner;
import com.ralsadex.tosapi.listener.EventNotify;
import com.ralsadex.tosapi.model.ChannelInfo;
import com.ralsadex.tosapi.model.DvbChannelInfo;
import com.ralsadex.tosapi.model.DvbMuxMouleInfo;
import com.ralsadex.tosapi.model.ScheduleRemindInfo;
import com.ralsadex.tosapi.utility.PropertyApi;
import com.ralsadex.tvmanager.vo.EnTCLChanelListType;
import com.ralsadex.tvmanager.vo.EnTCLMemberServiceType;
import com.ralsadex.tvmanager.vo.EnTCLProgramAtrribute;

import java.util.ArrayList;
import java.util.List;

import tvos.tv.TUtils;
import tvos.tv.common.ProgramInfoInner;

/**
 * Process-wide singleton reached through getInstance. All list fields are created once and later
 * only cleared and refilled in place, so references handed out (the current list, the EPG list)
 * stay the same objects across reloads.
 */
public class TvChannelApi {

    private static final String TAG = "TvChannelApi";

    /**
     * Flag for updateChannelLists that reloads all six per-database lists before the derived lists
     * are rebuilt.
     */
    public static final int UPDATE_BY_ALL = 0;
    /**
     * Reloads only the database matching the current input source. Any flag other than this one
     * and UPDATE_BY_ALL, such as UPDATE_BY_SORT_TYPE, reloads no database and only rebuilds the
     * derived lists.
     */
    public static final int UPDATE_BY_CURRENT_DB = 1;
    public static final int UPDATE_BY_SORT_TYPE = 2;

    /**
     * channel list index by {@link #setChannelListType(EnTCLChanelListType)}
     * and {@link #setCurIndex(int)}
     */
    protected int curIndex = -1;
    /**
     * Position held before the last channel change; programReturn selects it and swaps it with
     * curIndex.
     */
    protected int preIndex = -1;

    /**
     * Selected list type; its ordinal is sent with event 24 and it decides which list
     * mCurrentChannelList points at.
     */
    private EnTCLChanelListType mChannelListType =
            EnTCLChanelListType.EN_CHANNEL_ALL;;

    private int maskIndex = 0;
    private boolean isAtvAndDtvScan = false;

    private int allListIndex = -1;

    /**
     * digital channel array list
     */
    private List mChannelListDigital = null;

    /**
     * favorite channel array list
     */
    private List mChannelListFavorite = null;

    /**
     * radio channel array list
     */
    private List mChannelListRadio = null;

    /**
     * free to air channel array list
     */
    private List mChannelListFree = null;

    /**
     * all channel array list
     */
    private List mChannelListAll = null;

    /**
     * current channel array list
     */
    private List mCurrentChannelList = null;

    private TvPlayerApi mTvPlayerApi;
    private DtvEpgApi mDtvEpgApi;
    private Tuner tuner;
    private TvVideoApi mTvVideoApi;
    private PropertyApi mpropertyApi;
    private ChannelInfo currentCHScene;
    /**
     * atv channel array list
     */
    private List channelListATV = new ArrayList();
    /**
     * dtv_c channel array list
     */
    private List channelListDVBC = new ArrayList();

    /**
     * dtmb channel array list
     */
    private List channelListDTMB = new ArrayList();
    /**
     * dvbt channel array list
     */
    private List channelListDVBT = new ArrayList();

    /**
     * dvbt2 channel array list
     */
    private List channelListDVBT2 = new ArrayList();
    
    /**
     * atsc channel array list
     */
    private List channelListATSC = new ArrayList();
    
    /**
     * volatile so a thread that sees a non-null reference also sees the fully constructed instance
     * under double-checked locking.
     */
    private static volatile TvChannelApi sInstance;

    /**
     * singleton design pattern
     */
    public static TvChannelApi getInstance() {
        // The unlocked check skips synchronization once the instance exists; the second check
        // inside the lock stops two racing threads from both constructing one.
        if (sInstance == null) {
            synchronized (TvChannelApi.class) {
                if (sInstance == null) {
                    sInstance = new TvChannelApi();
                }
            }

        }
        return sInstance;
    }

    /**
     * Protected so only this class, its package or subclasses can construct it; other callers go
     * through getInstance. The collaborators are singletons fetched once here. mCurrentChannelList
     * stays null until setChannelListType runs, and the methods that read it check for that.
     */
    protected TvChannelApi() {
    	mTvPlayerApi = TvPlayerApi.getInstance();
    	mDtvEpgApi = DtvEpgApi.getInstance();
    	tuner = Tuner.getInstance();
    	mTvVideoApi = TvVideoApi.getInstance();
    	mpropertyApi = PropertyApi.getInstance();
        
        mChannelListDigital = new ArrayList();
        mChannelListFavorite = new ArrayList();
        mChannelListRadio = new ArrayList();
        mChannelListFree = new ArrayList();
        mChannelListAll = new ArrayList();
    }
    
    /**
     * Walks backwards from index, wrapping from 0 to the last entry, while the channel there
     * carries the hide, skip or delete bit, and returns the first one without those bits. Example
     * with size 3: index 2 hidden, index 1 visible gives i=0 checks 2 and moves to 1, i=1 finds 1
     * visible and returns 1. After max checks that all found marked channels it returns max, which
     * callers treat as out of range. An index outside 0..size-1, or a null list, is returned
     * unchanged.
     */
    private int checkHideProgramDown(int index){
    	if(mCurrentChannelList == null)
    		return index;
    	int max = mCurrentChannelList.size();
    	
    	if(index >=0 && index < max){
    		for (int i = 0;i < max;i++){
        		
        		// Reads the channel at the moving index, not at i; i only counts steps so the walk
        		// stops after one full lap.
        		ChannelInfo info = (ChannelInfo) mCurrentChannelList.get(index);
        		int optionMask = info.getOptionMask();
        		
        		boolean state = ((optionMask & ChannelCommon.SB_VNET_HIDE) > 0
                                || (optionMask & ChannelCommon.SB_VNET_SKIP) > 0
                                ||(optionMask & ChannelCommon.SB_VNET_DELETE) > 0); 
        		if (state != true)
        			break;
        		
        		if(index > 0)
        			index--;
        		else if(index == 0)
        			index = mCurrentChannelList.size() - 1;
        		
        		// On the last permitted step the result is forced to max, the out-of-range marker
        		// programDown checks for.
        		if(i == (max-1))
        		{
        			TUtils.logd(TAG,"hx----->index invalid");
        			index = max;
        		}
        	}	
    	}
    	
    	return index;
    }
    
    /**
     * Mirror of checkHideProgramDown stepping forward and wrapping from the last entry to 0.
     * Example with size 4: index 3 skipped, index 0 visible gives 3 to 0, then 0 is returned. It
     * returns max after a full lap of marked channels, and out-of-range input or a null list
     * passes through unchanged.
     */
    private int checkHideProgramUp(int index){
    	if(mCurrentChannelList == null)
    		return index;
    	int max = mCurrentChannelList.size();
    	
    	if(index >=0 && index < max){
    		for (int i = 0;i < max;i++){
        		
        		ChannelInfo info = (ChannelInfo) mCurrentChannelList.get(index);
        		int optionMask = info.getOptionMask();
        		
        		boolean state = ((optionMask & ChannelCommon.SB_VNET_HIDE) > 0
                                || (optionMask & ChannelCommon.SB_VNET_SKIP) > 0
                                ||(optionMask & ChannelCommon.SB_VNET_DELETE) > 0); 
        		if (state != true)
        			break;
        		
        		if(index < (max-1))
        			index++;
        		else if(index == (max-1))
        			index = 0;
        		
        		if(i == (max-1))
        		{
        			TUtils.logd(TAG,"hx----->index invalid");
        			index = max;
        		}
        	}	
    	}
    	
    	return index;
    }

	/**
	 * Maps a list type to one of the in-memory lists and returns that shared list itself, not a
	 * copy, so callers that change it change the stored list. The analogue type returns
	 * channelListATV directly rather than a list filtered from the all list. Every branch returns
	 * a field assigned in the constructor or at declaration, so the result is not null.
	 */
	private List getChannelListByType(EnTCLChanelListType channelListType) {
		List channelList = mChannelListAll;
		if (channelListType == EnTCLChanelListType.EN_CHANNEL_ANALOGUE)
		{
			channelList = channelListATV;
		}
		else if (channelListType == EnTCLChanelListType.EN_CHANNEL_DIGINAL) 
		{
			channelList = mChannelListDigital;
		} 
		else if (channelListType == EnTCLChanelListType.EN_CHANNEL_FAVORITES) 
		{
			channelList = mChannelListFavorite;
		}
		else if (channelListType == EnTCLChanelListType.EN_CHANNEL_FREE)
		{
			channelList = mChannelListFree;
		}
		else if (channelListType == EnTCLChanelListType.EN_CHANNEL_RADIO)
		{
			channelList = mChannelListRadio;
		} 
		else //all other list types use the complete list
		{
		    channelList = mChannelListAll;
		}
		                
		return channelList;
	}
	
	public boolean setPowerOnChannel(int powerOnChNum)
    {
        // The native layer reports 0 for success; any other code becomes false.
        int nRes = setPowerOnChannel_native(powerOnChNum);
        return (nRes == 0) ? true : false;
    }
	    
    public int getPowerOnChannel()
    {
        return getPowerOnChannel_native();
    }
    
    public int getPowerOnChannelNumber()
    {
        int value = getPowerOnChannelNumber_native();
        // Logged under its own tag so the power-on channel number can be traced apart from the
        // other output.
        TUtils.logd("chdebug", "TvChannelApi,getPowerOnChannelNumber,value= " + value);
        return value;
    }
    
    public void setPowerOnOhannelSelectMode(int value)
    {
        setPowerOnOhannelSelectMode_native(value);
    }

    public int getPowerOnOhannelSelectMode()
    {
        return getPowerOnOhannelSelectMode_native();
    }
    

    public int setProgramName(int showMode, int index, String name) {
        int ret=-1;
        // Looks the channel up by position in the all list: EN_CHANNEL_ALL_COMPLETE is none of the
        // types matched in getChannelListByType, so it lands in the all-list branch. For an index
        // out of range the lookup returns a new ChannelInfo rather than null, so the branch below
        // is still entered with that empty object.
        ChannelInfo chInfo = getProgramInfoByIndexAndType(index, EnTCLChanelListType.EN_CHANNEL_ALL_COMPLETE.ordinal());
        TUtils.logd(TAG, "setProgramName("+showMode+","+index+","+name+"),chInfo="+chInfo);
        if (chInfo != null) {
            ret =  setProgramName_native(showMode, chInfo.getChannelId(), name);
            // The cached name is changed only after native reports 0, so the Java list and the
            // native store keep the same name on failure.
            if (ret == 0){
                chInfo.setServiceName(name);
            }
        }
        return ret;
    }
    public void setSystemCountryCode(String countryCode){
        setSystemCountryCode_native(countryCode);
    }
    
    public String getSystemCountryCode(){
        return getSystemCountryCode_native();
    }
    
    public void setSystemCountry(int country){
        setSystemCountry_native(country);
    }
    
    public int getSystemCountry(){
        return getSystemCountry_native();
    }
    
    public int getChannelListVersion() {
        return getChannelListVersion_native();
    }
    
    
    /**
     * Fills a newly created holder through native and returns it; the native return code is
     * discarded, so the caller cannot tell a filled holder from an untouched one.
     */
    public DvbMuxMouleInfo getDvbMuxInfo(int index) {
        DvbMuxMouleInfo dvbMuxInfo = new DvbMuxMouleInfo();
        getDvbMuxInfo_native(index, dvbMuxInfo);
        return dvbMuxInfo;
    }
    

    /**
     * Native switch for one channel. Event 24 goes out first, carrying the list type ordinal and
     * curIndex, so public callers set curIndex to the target before calling here and restore it
     * themselves if this returns -1. A null channel returns -1 with no event and no native call.
     */
    private int selectProgram(ChannelInfo chInfo) {
        int ret = -1;
        if (chInfo != null) {
            TUtils.logd(TAG, "selectProgram  chInfo="+chInfo);
            byte serviceType = chInfo.getServiceType();
            // 24: program changed event
            EventNotify.onEventNotify(24, mChannelListType.ordinal(), curIndex, chInfo.getChannelNumber(), serviceType);
            ret=selectProgram_native(serviceType, chInfo);
        }
        return ret;
    }
    
    /**
     * Restores the list type stored in native after boot and aligns both indices with the channel
     * native reports as playing. It must run after the lists are loaded, because it searches
     * mCurrentChannelList by channel id.
     */
    private void setListTypeAfterBoot() {
            int listType = getChannelListType_native();
            EnTCLChanelListType listTypeEn = EnTCLChanelListType.EN_CHANNEL_ALL;
            // Only ordinals below EN_CHANNEL_ALL_COMPLETE are accepted; a stored value of -1, or
            // one at or above that ordinal, falls back to EN_CHANNEL_ALL.
            if ((listType >=0 ) && (listType < EnTCLChanelListType.EN_CHANNEL_ALL_COMPLETE.ordinal())) {
                listTypeEn = EnTCLChanelListType.values()[listType];
            }
            
            // Also writes the type back to native and resets curIndex and preIndex to 0, which
            // stay 0 if the playing channel is not found below.
            setChannelListType(listTypeEn);
            
            int channelid = native_getPlayingChannelId();
            if (mCurrentChannelList != null) {
                // The first entry whose id matches the playing channel sets both indices and
                // announces it with event 24; with no match, no event is sent.
                for (int j = 0; j < mCurrentChannelList.size(); j++) {
                    ChannelInfo channelInfo = (ChannelInfo) mCurrentChannelList
                            .get(j);
                    if (channelInfo.getChannelId() == channelid) {
                        preIndex = j;
                        curIndex = j;
                        EventNotify.onEventNotify(24,
                                mChannelListType.ordinal(), curIndex,
                                channelInfo.getChannelNumber(),
                                channelInfo.getServiceType());
                        return;
                    }
                }
            }
    }
    
    /**
     * Recomputes curIndex and preIndex from the channel native marks as current in the database of
     * the active input source. getDBIdbyInputSource only yields 0 to 5, so the guard below always
     * passes.
     */
    private void setCurrentProgram(){
        int inputSource = getCurInputSource();
        int DBId = getDBIdbyInputSource(inputSource);
        if(DBId >= 0){
            getCurProgramIndex(DBId);
        }
    }
    
    /**
     * get list type when ci open menu
     */
    public int getCIOPChannelListType() {
        return ciOPGetChannelListType_native();
    }

    /**
     * set list type  when ci open menu
     */
    public void setCIOPChannelListType(int index) {
        ciOPSetChannelListType_native(index);
    }
    
    /**
     * Native is told the new type first, but the Java type, the current list and both indices
     * change whatever native returns; ret is only passed back. Indices reset to 0, so a caller
     * needing the real position must recompute it, as setListTypeAfterBoot and getCurProgramIndex
     * do.
     */
    private int setChannelListType(EnTCLChanelListType onChannelListType){
        int ret=setChannelListType_native(onChannelListType.ordinal());

        mChannelListType=onChannelListType;
        mCurrentChannelList=getChannelListByType(onChannelListType);
        curIndex = 0;
        preIndex = 0;
        TUtils.logd(TAG, "setChannelListType("+onChannelListType+")="+ret);
        
        return ret;
    }

    /**
     * Public entry that delegates to the private overload, including its native write and index
     * reset.
     */
    public int setChannelListType(EnTCLChanelListType onChannelListType, boolean force) {
        return setChannelListType(onChannelListType);
    }

    /**
     * Set whatever the input, so EPG queries answer after a switch to DTV. The list object is the
     * one every reload refills in place, so the EPG list follows the reloads.
     */
    private void updateEpgChList() {
        mDtvEpgApi.updateEpgChList(mCurrentChannelList);
    }

    /**
     * get program count of specific service type
     * 
     * @param serviceType
     * @return program count
     */
    public synchronized int getProgramCount(int serviceType) {
        int count = 0;

        if (serviceType == ChannelCommon.SERVICE_TYPE_ATV) {
            if (channelListATV != null) {
                count = channelListATV.size();
            }
        } else {
            List channelList = getDtvChannelListByTunerId(getTunerId());

            if (channelList != null) {
                for (int i = 0; i < channelList.size(); i++) {
                    ChannelInfo chInfo = (ChannelInfo) channelList.get(i);
                    if (chInfo.getServiceType() == serviceType) {
                        count++;
                    }
                }
            } else if (mCurrentChannelList != null) {
                for (int i = 0; i < mCurrentChannelList.size(); i++) {
                    ChannelInfo chInfo = (ChannelInfo) mCurrentChannelList.get(i);
                    if (chInfo.getServiceType() == serviceType) {
                        count++;
                    }
                }
            }
        }
        TUtils.logd(TAG, "getProgramCount. serviceType:" + serviceType
                + "; count:" + count);
        return count;
    }

    /**
     * get program info of specific index and list type
     * 
     * @param index
     * @param type
     *            ordinal of the channel list type
     * @return program info
     */
    public ChannelInfo getProgramInfoByIndexAndType(int index, int type) {
        // Returns the stored ChannelInfo at index in the list for the given type ordinal, so
        // changes made to the result change the cached channel. An index out of range gives a new
        // empty ChannelInfo, never null. An ordinal outside EnTCLChanelListType throws
        // ArrayIndexOutOfBoundsException from values()[type].
        ChannelInfo chInfo = new ChannelInfo();

        List channelList = getChannelListByType(EnTCLChanelListType.values()[type]);
        if (channelList != null 
             && channelList.size() > 0  
             && index > -1
             && index < channelList.size()) {
               chInfo = (ChannelInfo) channelList.get(index);
        } 
        return chInfo;
    }
    
    /**
     * get channel list by type
     * 
     * @param type
     *            : channel list type
     * @param includeSkip
     *            : Whether the return value need to list skip program or not
     * @return program list
     */
    public synchronized List getChannelListByType(EnTCLChanelListType type, boolean includeSkip) {
        // Builds ProgramInfoInner snapshots of one list, always dropping deleted channels and
        // dropping skipped ones unless includeSkip is set; hidden channels are not filtered here.
        // Each snapshot keeps its position in the source list, not in the result. Example: [A, B
        // skipped, C deleted] gives [A(0)] without skips and [A(0), B(1)] with them.
        List channelList = new ArrayList();
        List channelListTemp = getChannelListByType(type);
        
        if (channelListTemp != null && channelListTemp.size() > 0) {
            for (int i = 0; i < channelListTemp.size(); i++) {
                ChannelInfo chInfo = (ChannelInfo) channelListTemp.get(i);
                ProgramInfoInner programInfoInner = getProgramInfo(chInfo, i);

                if ((programInfoInner != null)
                        && !programInfoInner.isDelete) {
                    if ((!programInfoInner.isSkip || includeSkip)) {
                        channelList.add(programInfoInner);
                    }
                }
            }
        }

        TUtils.logd(TAG, "getChannelListByType, size:" + channelList.size() + ", type:" + type);
        return channelList;
    }
    
    /**
     * Reloads every list only for input source types 5 and 7 and ignores all others.
     * setProgramAttribute calls it with 7 after toggling the delete flag.
     */
    public synchronized void updateByEvent(int inputSourceType) {
        TUtils.logd(TAG, "updateByEvent : " + inputSourceType+",current_input_source="+getCurInputSource());
        switch (inputSourceType) {
            case 5:
            case 7:
                updateChannelLists(UPDATE_BY_ALL);
                break;

            default:
                break;
        }
    }

    private int getCurInputSource() {
        return mTvVideoApi.getCurrentInputSource();
    }
    
    public EnTCLChanelListType getCurChannelListType() {
        return mChannelListType;
    }
	    
    /**
     * Tuner id 0 is used when no Tuner instance is available, which selects the DVB-C list and
     * database 1.
     */
    private int getTunerId(){
    	int tunerId=0;
    	if(tuner != null){
    		tunerId=tuner.getTuner();
    	}
    	return tunerId;
    }
    
    /**
     * Maps tuner id to digital database id: 1→2, 2→3, 3→4, 4→5, and 0 or any other value →1.
     * Through getChannelListByDbId this gives the same list as getDtvChannelListByTunerId; for
     * example tuner 3 → database 4 → channelListATSC.
     */
    private int getDtvDBIdByTuner(int tunerId){
        int returnDBId=1;
        switch(tunerId){
            case 1:
               returnDBId=2;
               break;
            case 2:
                returnDBId=3;
               break;
            case 3:
                returnDBId=4;
               break;
            case 4:
                returnDBId=5;
               break;
            default:
                break;    
        }
        
        return returnDBId;
    }
    
    private int getDBIdbyInputSource(int inputSource){
        int ret= 0;;
        // input source 1 uses the ATV database (0), all others the tuner's DTV database
        if(inputSource != 1){
        	ret = getDtvDBIdByTuner(getTunerId());
        }
        return ret;
    }
    
    /**
     * Maps a database id to its list, with null for ids outside 0 to 5. The ids produced by
     * getDBIdbyInputSource are all inside that range, so the UPDATE_BY_CURRENT_DB path always gets
     * a list it can clear.
     */
    private List getChannelListByDbId(int dbId){
        List channelList = null;
        switch(dbId){
            case 0:
                channelList = channelListATV;
                break;
            case 1:
                channelList = channelListDVBC;
                break;
            case 2:
                channelList = channelListDTMB;
                break;
            case 3:
                channelList = channelListDVBT;
                break;
            case 5:
                channelList = channelListDVBT2;
                break;
            case 4:
            	channelList = channelListATSC;
            	break;
            default:
                break;
        }
        return channelList;
    }
    
    /**
     * Starts from the DVB-C list so tuner ids other than 1 to 4 still get a list; the result is
     * never null.
     */
    private List getDtvChannelListByTunerId(int tunerId){
        List channelList = channelListDVBC;
        switch(tunerId){
            case 0:
                channelList = channelListDVBC;
                break;
            case 1:
                channelList = channelListDTMB;
                break;
            case 2:
                channelList = channelListDVBT;
                break;
            case 3:
            	channelList = channelListATSC;
            	break;
            case 4:
                channelList = channelListDVBT2;
                break;
            default:
                break;
        }
        return channelList;
    }
    
    /**
     * Returns the first entry of the tuner's digital list, or null when that list is empty.
     */
    private ChannelInfo getFirstChannelByTunerId(int tunerId){
        ChannelInfo firstChannel = null;
        List list = getDtvChannelListByTunerId(tunerId);
        if(list != null && list.size() > 0){
            firstChannel = (ChannelInfo)list.get(0);
        }
        return firstChannel;
    }
    
    /**
     * Flattens one channel into a ProgramInfoInner, turning each option-mask bit into its own
     * boolean. The service type byte is used as an EnTCLMemberServiceType ordinal, so a value
     * outside that enum throws. The antenna, service, stream and network ids are filled only for
     * non-ATV channels stored as DvbChannelInfo. A null channel yields an empty object.
     */
    private ProgramInfoInner getProgramInfo(ChannelInfo chInfo, int index) {
        ProgramInfoInner programInfo = new ProgramInfoInner();
        if (chInfo != null) {
           programInfo.channelId = chInfo.getChannelId();
           programInfo.number = chInfo.getChannelNumber();
           int optionMask = chInfo.getOptionMask();
           programInfo.isHide = (optionMask & ChannelCommon.SB_VNET_HIDE) > 0;
           programInfo.isFavorite = (optionMask & ChannelCommon.SB_VNET_FAVORITE) > 0;
           programInfo.isLock = (optionMask & ChannelCommon.SB_VNET_LOCKED) > 0;
           programInfo.isScramble = (optionMask & ChannelCommon.SB_VNET_SCRAMBLED) > 0;
           programInfo.isSkip = (optionMask & ChannelCommon.SB_VNET_SKIP) > 0;
           programInfo.isDelete = (optionMask & ChannelCommon.SB_VNET_DELETE) > 0;
           programInfo.index = index;
           programInfo.programName = chInfo.getServiceName();
           programInfo.freq = chInfo.getFrequency();
           programInfo.serviceType = EnTCLMemberServiceType.values()[chInfo.getServiceType()];
           programInfo.isUnlocked = (optionMask & ChannelCommon.SB_VNET_UNLOCKED) > 0;

           DvbChannelInfo digitalChannelInfo = null;
           if (programInfo.serviceType.ordinal() != ChannelCommon.SERVICE_TYPE_ATV) {
               if (chInfo instanceof DvbChannelInfo) {
                   digitalChannelInfo = (DvbChannelInfo) chInfo;
               }
               if(digitalChannelInfo != null){
                   programInfo.antennaType = digitalChannelInfo.getAntennaType();
                   programInfo.serviceID = digitalChannelInfo.getServiceID();
                   programInfo.transportStreamID = digitalChannelInfo.getTransportStreamId();
                   programInfo.onID = digitalChannelInfo.getOriginalNetworkId();
               }
           }
        }
        
        return programInfo;
    }
	    
	/**
	 * Finds the channel native reports as playing by matching channel ids in the all list and
	 * returns the stored object, or null when no entry matches. Because the all list only holds
	 * the current tuner's digital list plus the analogue list, channels from other tuners are not
	 * found.
	 */
	public ChannelInfo getCurrentProgramInfo() {
	    ChannelInfo cur_channel = null;
	    int curChannelId = native_getPlayingChannelId();
    	if(mChannelListAll != null){
    		for(int i = 0;i < mChannelListAll.size();i++){
	    		ChannelInfo channel = (ChannelInfo)mChannelListAll.get(i);
	    		if(channel.getChannelId() == curChannelId){
	    			cur_channel = channel;
	    			break;
	    		}
	    	}
    	}
	    TUtils.logd(TAG, "in getCurrentProgramInfom,,ret="+cur_channel);
	    return cur_channel;
	}
	    
    /**
     * Refills the per-database lists, then the all list, then the four lists filtered from it; the
     * filtered lists read the all list, so they must come after updateAllChannelList. All lists
     * are refilled in place, so mCurrentChannelList keeps pointing at the right list, but curIndex
     * is not adjusted here. Synchronized with the readers marked synchronized.
     */
    public synchronized void updateChannelLists(int flag) {
        if(flag == UPDATE_BY_ALL){
            updateTunerChannelLists(0, channelListATV);
            TUtils.logd(TAG, "in updateChannelLists() channelListATV.size()="+channelListATV.size());

            updateTunerChannelLists(1, channelListDVBC);
            TUtils.logd(TAG, "in updateChannelLists() channelListDVBC.size()="+channelListDVBC.size());
            
            updateTunerChannelLists(2, channelListDTMB);
            TUtils.logd(TAG, "in updateChannelLists() channelListDTMB.size()="+channelListDTMB.size());
            
            updateTunerChannelLists(3, channelListDVBT);
            TUtils.logd(TAG, "in updateChannelLists() channelListDVBT.size()="+channelListDVBT.size());
            
            updateTunerChannelLists(4, channelListATSC);
            TUtils.logd(TAG, "in updateChannelLists() channelListATSC.size()="+channelListATSC.size());
            
            updateTunerChannelLists(5, channelListDVBT2);
            TUtils.logd(TAG, "in updateChannelLists() channelListDVBT2.size()="+channelListDVBT2.size());
           
        }else if (flag == UPDATE_BY_CURRENT_DB){
            int dbId = getDBIdbyInputSource(getCurInputSource());
            List channelList = getChannelListByDbId(dbId);
            // The database of the current input source is reloaded alone; the all list is still
            // rebuilt from the current tuner's list and the analogue list.
            updateTunerChannelLists(dbId, channelList);
        }
        updateAllChannelList();
        updateDigitalChannelList();
        updateFavoriteChannelList();
        updateRadioChannelList();
        updateFreeChannelList();
    }
    
    private void updateTunerChannelLists(int dbId, List channelList){
        
        // Cleared first because the native call fills the list it is given, and leaving the old
        // entries would duplicate channels.
        channelList.clear();
        getChannelList_native(dbId, channelList);
    }
    
    /**
     * All list = current tuner's digital channels followed by the analogue channels, so analogue
     * positions start after the digital count. Example: 10 DVB-T and 5 ATV channels put the ATV
     * channels at indexes 10 to 14. The entries are the same objects as in the source lists.
     */
    private void updateAllChannelList() {
        mChannelListAll.clear();
        List channelList = getDtvChannelListByTunerId(getTunerId());
        for(int i = 0;i < channelList.size();i++){
            mChannelListAll.add(channelList.get(i));
        }
        for(int i = 0;i < channelListATV.size();i++){
            mChannelListAll.add(channelListATV.get(i));
        }
        TUtils.logd(TAG, "in updateAllChannelList() mChannelListAll.size()="+mChannelListAll.size());
    }

    /**
     * Digital list takes DTV and data services but not radio services, which go to the radio list
     * instead.
     */
    private void updateDigitalChannelList() {
        mChannelListDigital.clear();

        for (int i = 0; i < mChannelListAll.size(); i++) {
            ChannelInfo chInfo = (ChannelInfo) mChannelListAll.get(i);
            byte serviceType = chInfo.getServiceType();
            if (    serviceType == ChannelCommon.SERVICE_TYPE_DTV 
                  ||serviceType == ChannelCommon.SERVICE_TYPE_DATA) {
                mChannelListDigital.add(chInfo);
            }
        }
        TUtils.logd(TAG, "in updateDigitalChannelList() mChannelListDigital.size()=" + mChannelListDigital.size());
    }

    private void updateRadioChannelList() {
        mChannelListRadio.clear();

        for (int i = 0; i < mChannelListAll.size(); i++) {
            ChannelInfo chInfo = (ChannelInfo) mChannelListAll.get(i);
            
            if (chInfo.getServiceType() == ChannelCommon.SERVICE_TYPE_RADIO) {
                mChannelListRadio.add(chInfo);
            }
        }
        TUtils.logd(TAG, "in updateRadioChannelList() mChannelListRadio.size()=" + mChannelListRadio.size());
    }

    /**
     * Favorite list holds every channel in the all list whose favorite bit is set, in all-list
     * order.
     */
    private void updateFavoriteChannelList() {
    	mChannelListFavorite.clear();

    	int optionMask;
    	for (int i = 0; i < mChannelListAll.size(); i++) {
    		ChannelInfo chInfo = (ChannelInfo) mChannelListAll.get(i);
    		
    		optionMask = chInfo.getOptionMask();
    		if(((optionMask) & ChannelCommon.SB_VNET_FAVORITE) > 0) {
    			mChannelListFavorite.add(chInfo);
    		}
		}
    	TUtils.logd(TAG, "in updateFavoriteChannelList() mChannelListFavorite.size()="
                    +mChannelListFavorite.size());
    }

    /**
     * Free list takes every analogue channel and every other channel whose scrambled bit is clear.
     */
    private void updateFreeChannelList() {
        mChannelListFree.clear();

        for (int i = 0; i < mChannelListAll.size(); i++) {
            ChannelInfo chInfo = (ChannelInfo) mChannelListAll.get(i);
            
            if (chInfo.getServiceType() == ChannelCommon.SERVICE_TYPE_ATV) {
                mChannelListFree.add(chInfo);
            } else {
                if ((chInfo.getOptionMask() & ChannelCommon.SB_VNET_SCRAMBLED) <= 0) {
                    mChannelListFree.add(chInfo);
                }
            }
        }
        TUtils.logd(TAG, "in updateFreeChannelList() mChannelListFree.size()="+mChannelListFree.size());
    }

    /**
     * @param serviceType
     *            Service type
     * @param chNum
     * @return 0 or -1
     */
    public int selectProgram(EnTCLMemberServiceType serviceType, int chNum) {
        int ret = -1;
        TUtils.logd(TAG, "entering selectProgram(" + serviceType + "," + chNum + ")");
        if (mCurrentChannelList != null) {
            TUtils.logd(TAG, "in selectProgram() mCurrentChannelList.size()="+ mCurrentChannelList.size());
            for (int i = 0; i < mCurrentChannelList.size(); i++) {
                ChannelInfo chInfo = (ChannelInfo) mCurrentChannelList.get(i);
                TUtils.logd(TAG, "selectProgram  chInfo="+chInfo);
                if (chInfo.getChannelNumber() == chNum && serviceType.ordinal() == chInfo.getServiceType()) {
                    int preIndex1 = curIndex;
                    setPreIndex(curIndex);
                    curIndex = i;
                    setCurIndex(curIndex);
                    
                    TUtils.logd(TAG, "selectProgram preIndex is " + preIndex1 + ",curIndex is"+ curIndex);
                    
                    ret=selectProgram(chInfo);
                    
                    if (ret == -1) {
                        TUtils.logd(TAG, "selectPrgram error!");
                        curIndex=preIndex1;
                        setCurIndex(curIndex);
                    }
                    break;
                } else {
                    ret=-1;
                }
            }
        } else {
            TUtils.logd(TAG, "in selectProgram  mCurrentChannelList is null");
            ret=-1;
        }

        TUtils.logd(TAG, "leaving selectProgram  ret="+ret);
        return ret;
    }

    /**
     * Selects by number alone in the all list, so when numbers collide the digital entry wins,
     * because digital channels come first there. curIndex becomes the position in mChannelListAll.
     * The navigation methods read curIndex against mCurrentChannelList, so the two agree when the
     * current list type maps to the all list.
     */
    public int selectProgram(int chNum) {
        int ret = -1;
        TUtils.logd(TAG, "entering selectProgram("  + chNum + ")");
        if (mChannelListAll != null) {
            TUtils.logd(TAG, "in selectProgram() mChannelListAll.size()="+ mChannelListAll.size());
            for (int i = 0; i < mChannelListAll.size(); i++) {
                ChannelInfo chInfo = (ChannelInfo) mChannelListAll.get(i);
                if (chInfo.getChannelNumber() == chNum){
                    int preIndex1 = curIndex;
                    setPreIndex(curIndex);
                    curIndex = i;
                    setCurIndex(curIndex);
                    
                    TUtils.logd(TAG, "selectProgram preIndex is " + preIndex1 + ",curIndex is"+ curIndex);
                    
                    ret=selectProgram(chInfo);
                    
                    if (ret == -1) {
                        TUtils.logd(TAG, "selectPrgram error!");
                        curIndex=preIndex1;
                        setCurIndex(curIndex);
                    }
                    break;
                } else {
                    ret=-1;
                }
            }
        } else {
            TUtils.logd(TAG, "in selectProgram  mCurrentChannelList is null");
            ret=-1;
        }

        TUtils.logd(TAG, "leaving selectProgram  ret="+ret);
        return ret;
    }
    
    /**
     * Selects the channel at index in the current list, with the same index update and rollback on
     * -1 as the number-based overloads. An index out of range returns -1 and leaves both indices
     * alone.
     */
    public int selectProgramByIndex(int index) {
        int ret = -1;
        TUtils.logd(TAG, "entering selectProgramByIndex(" + index +")" );
        if (mCurrentChannelList != null) {
            TUtils.logd(TAG, "in selectProgramByIndex() mCurrentChannelList.size()="+mCurrentChannelList.size());
            if (index >= 0 && index < mCurrentChannelList.size()) {
                ChannelInfo chInfo = (ChannelInfo) mCurrentChannelList.get(index);
                TUtils.logd(TAG, "selectProgramByIndex  chInfo="+chInfo);
                int preIndex1 = curIndex;
                setPreIndex(curIndex);
                curIndex = index;
                setCurIndex(curIndex);
                
                TUtils.logd(TAG, "selectProgramByIndex preIndex is " + preIndex1 + ",curIndex is" + curIndex);
                
                ret=selectProgram(chInfo);
                
                if (ret == -1) {
                    TUtils.logd(TAG, "selectPrgram error!");
                    curIndex=preIndex1;
                    setCurIndex(curIndex);
                }
    
            } else {
                ret=-1;
            }
        } else {
            TUtils.logd(TAG, "in selectProgramByIndex  mCurrentChannelList is null");
            ret=-1;
        }
        TUtils.logd(TAG, "leaving selectProgramByIndex  ret="+ret);
        return ret;
    }

    /**
     * Plain setter plus a log line; it does not select anything or check the range.
     */
    public void setCurIndex(int index) {
        TUtils.logd(TAG, "setCurIndex=" + index);
        curIndex = index;
    }
    
    public void setPreIndex(int preIndex) {
        TUtils.logd(TAG, "setPreIndex=" + preIndex);
        this.preIndex = preIndex;
    }

    public int getPreIndex() {
        return preIndex;
    }
    
    /**
     * Native returns the current channel id for the database, not a position. It is turned into a
     * position in the current list, falling back to 0 when not found, and both indices are set to
     * it. Example: native returns id 42, found at position 7, so curIndex and preIndex become 7.
     */
    public synchronized int getCurProgramIndex(int dbId) {
        int channelid = getCurProgramIndex_native(dbId);
        TUtils.logd(TAG, "in getCurProgramIndex(" + dbId + "),channelid = "+ channelid);
        int index = -1;
        if(mCurrentChannelList != null){
            for (int i = 0; i < mCurrentChannelList.size(); i++) {
                ChannelInfo channelInfo = (ChannelInfo) mCurrentChannelList.get(i);
                if (channelInfo.getChannelId() == channelid) {
                    index = i;
                    TUtils.logd(TAG, "in getCurProgramIndex channelInfo =" + channelInfo + ",index = " + index);
                    break;
                }
            }
        }
        if(index == -1){
        	index = 0;
        }
        
        TUtils.logd(TAG, "in getCurProgramIndex index=" + index);
        setCurIndex(index);
        setPreIndex(index);
        
        return index;
    }

	public int getDtvScreenSaverMode() {
		return getDtvScreenSaverMode_native();
	}

	public int getBookingAheadSecond() {
		return getBookingAheadSecond_native();
	}

	public List getScheduleList() {
		List list = new ArrayList();
		getScheduleList_native(list);
		TUtils.logd(TAG, "== getScheduleList == getBookingRemindEvents == size is " + list.size() + "===========");
		return list;
	}

	public int addBookingRemindItem(ScheduleRemindInfo info) {
		return addBookingRemindItem_native(info);
	}

	public int replaceBookingRemindItem(ScheduleRemindInfo info) {
		return replaceBookingRemindItem_native(info);
	}

	public boolean isItemBookingReminded(ScheduleRemindInfo info) {
		// Native returns 1 when the item is already booked; any other value reads as not booked.
		return isItemBookingReminded_native(info) == 1;
	}

	public boolean deleteBookingRemindItem(int id) {
		// Native returns 0 when the reminder was removed.
		return (deleteBookingRemindItem_native(id) == 0) ? true : false;
	}

	public ScheduleRemindInfo getBookedItemBySchedule(int id) {
		return getBookedItemBySchedule_native(id);
	}

	public void bookingStart(boolean isStart) {
		bookingStart_native(isStart);
	}

	/**
	 * Empties every Java list in place, so held references become empty rather than stale. Native
	 * storage is cleared only when clearNative is set. The result is true only when that native
	 * call returned 0, so a call with false always returns false. Both indices go back to 0.
	 */
	public synchronized boolean clearAllChannelList(boolean clearNative) {
		boolean ret = false;
		channelListATV.clear();
		channelListDVBC.clear();
		channelListDTMB.clear();
		channelListDVBT.clear();
		channelListDVBT2.clear();
		channelListATSC.clear();
		mChannelListDigital.clear();
		mChannelListFavorite.clear();
        mChannelListRadio.clear();
        mChannelListFree.clear();
        mChannelListAll.clear();
        int result = -1;
        if (clearNative) {
        	result = cleanAllChannelList_native();
        }
        curIndex = 0;
        preIndex = 0;
        if(result == 0){
        	ret = true;
        }
        return ret;
	}

	/**
	 * Despite the name this overload only empties the Java lists without touching native, and
	 * always returns 0; reloading needs updateChannelLists(int).
	 */
	public int updateChannelLists() {
		clearAllChannelList(false);
        return 0;
	}

	/**
	 * Moves a channel within the all list by channel id. A move is allowed when both channels have
	 * the same service type, or both are DTV, radio or data; any other mix returns -1 without a
	 * native call. The lists are reloaded in either case, and then curIndex follows the moved
	 * channel.
	 */
	public int moveProgram(int src_index, int dst_index) {
		TUtils.logd(TAG, "moveProgram(" + src_index + "," + dst_index + ")");

        int ret = -1;
        if (src_index >= 0 && src_index < mChannelListAll.size()
        		&& dst_index >= 0 && dst_index < mChannelListAll.size() ) {
        	
        	int tempIndex = curIndex;
        	ChannelInfo srcChannel = (ChannelInfo)mChannelListAll.get(src_index);
        	ChannelInfo dstChannel = (ChannelInfo)mChannelListAll.get(dst_index);
        	TUtils.logd(TAG, "in moveProgram(),srcChannel=" + srcChannel + ",dstChannel=" + dstChannel);
        	byte srcServiceType = srcChannel.getServiceType();
        	byte dstServiceType = dstChannel.getServiceType();
        	if (srcServiceType != dstServiceType) {
        		if ((srcServiceType == ChannelCommon.SERVICE_TYPE_DTV 
        	            || srcServiceType == ChannelCommon.SERVICE_TYPE_RADIO
        	            || srcServiceType == ChannelCommon.SERVICE_TYPE_DATA)
        	            && (dstServiceType == ChannelCommon.SERVICE_TYPE_DTV
        	            || dstServiceType == ChannelCommon.SERVICE_TYPE_RADIO
        	            || dstServiceType == ChannelCommon.SERVICE_TYPE_DATA)) {
	        	   		ret = moveProgram_native(srcChannel.getChannelId(), dstChannel.getChannelId());
        		}
        		else {  
        			ret = -1;            	
	        	}
			}
        	else{
        	    ret=moveProgram_native(srcChannel.getChannelId(), dstChannel.getChannelId());
        	}
        	updateChannelLists(UPDATE_BY_ALL);
        	// Keeps curIndex on the same channel after the move: the moved channel's new slot is
        	// dst, and the channel that sat at dst is assumed to take src. Example: cur 3, move
        	// 3→7 gives 7; cur 7, move 3→7 gives 3; any other cur is left as is.
        	if (tempIndex != src_index) {
	        	if (tempIndex == dst_index) {
	        		tempIndex = src_index;
	        	}
        	} 
        	else {
        		tempIndex = dst_index;
        	}
            setCurIndex(tempIndex);
            TUtils.logd(TAG, "moveProgram. curIndex:" + curIndex);
        }
        return ret;
	}

	/**
	 * Like moveProgram but indexes the current list, ignores the native result and reloads even
	 * when the service types did not allow the call.
	 */
	protected void swapProgram(int src_index, int dst_index) {
		TUtils.logd(TAG, "swapProgram. src_index:" + src_index + "; dst_index:" + dst_index);
		if (mCurrentChannelList != null && src_index >= 0 && src_index < mCurrentChannelList.size()
				&& dst_index >= 0 && dst_index < mCurrentChannelList.size()) {
			ChannelInfo srcChannel = (ChannelInfo) mCurrentChannelList.get(src_index);
			ChannelInfo dstChannel = (ChannelInfo) mCurrentChannelList.get(dst_index);
			TUtils.logd(TAG, "in moveProgram(),srcChannel=" + srcChannel + ",dstChannel=" + dstChannel);
			byte srcServiceType = srcChannel.getServiceType();
			byte dstServiceType = dstChannel.getServiceType();
			if (srcServiceType == dstServiceType) {
				moveProgram_native(srcChannel.getChannelId(), dstChannel.getChannelId());
			} else if ((srcServiceType == ChannelCommon.SERVICE_TYPE_DTV
					|| srcServiceType == ChannelCommon.SERVICE_TYPE_RADIO
					|| srcServiceType == ChannelCommon.SERVICE_TYPE_DATA)
					&& (dstServiceType == ChannelCommon.SERVICE_TYPE_DTV
					|| dstServiceType == ChannelCommon.SERVICE_TYPE_RADIO
					|| dstServiceType == ChannelCommon.SERVICE_TYPE_DATA)) {
				moveProgram_native(srcChannel.getChannelId(), dstChannel.getChannelId());
			}
			updateChannelLists(UPDATE_BY_ALL);
			// Index adjustment for a move-and-shift: the moved channel goes to dst, and the one at
			// dst shifts one step toward src. Example: src 2, dst 5, cur 5 gives cur 4; src 5, dst
			// 2, cur 2 gives cur 3.
			if (curIndex == src_index) {
				curIndex = dst_index;
				TUtils.logd(TAG, "swapProgram. curIndex1:" + curIndex);
			} else if (curIndex == dst_index) {
				if (src_index < dst_index) {
					curIndex = dst_index - 1;
					TUtils.logd(TAG, "swapProgram. curIndex2:" + curIndex);
				} else if (src_index > dst_index) {
					curIndex = dst_index + 1;
					TUtils.logd(TAG, "swapProgram. curIndex3:" + curIndex);
				}
			}
			setCurIndex(curIndex);
			TUtils.logd(TAG, "swapProgram. curIndex:" + curIndex);
		}
	}

	/**
	 * Steps to the previous channel in the current list, wrapping from 0 to the end and passing
	 * over hidden, skipped and deleted channels. Example with size 4: cur 0 goes to 3, and if 3 is
	 * hidden and 2 is not, channel 2 is selected. A curIndex out of range is only reset to 0 and
	 * returns 0 with nothing selected. An empty or null list returns -1.
	 */
	public int programDown() {
		int ret=0;
        int index = getCurIndex();
        TUtils.logd(TAG, "channelDown index:" + index);
        if(mCurrentChannelList != null){
            int size = mCurrentChannelList.size();                      
            if(size > 0){
                if( index < 0 || index > size-1){
                    TUtils.logd(TAG, "programDown invalid index !!" + index); 
                    setCurIndex(0);
                }else{                                     
                    // preIndex is saved before moving so programReturn can jump back to the
                    // channel being left.
                    setPreIndex(curIndex);
                    if(index > 0 ){
                        index--;
                    }else if(index == 0){
                        index = size-1;
                    }
                    
                    index = checkHideProgramDown(index);  // skip hidden, skipped and deleted programs
                    
                    // checkHideProgramDown returns size when every channel is marked, so nothing
                    // is selected and -1 is returned. On a valid step curIndex is set after the
                    // native call whatever it returns.
                    if(index < size && index >= 0){
                        ret = selectProgram((ChannelInfo) mCurrentChannelList.get(index));
                        setCurIndex(index);
                    }else{
                        TUtils.logd(TAG, "channel invalid index:" + index);
                        return -1;
                    }                                    
                }
            }else{
                ret = -1;
            }
        }else{
            ret = -1;
        }
        
        return ret;
	}

	/**
	 * Toggles between the current and previous channel: it selects preIndex and makes the old
	 * curIndex the new preIndex. Example: cur 5, pre 2 selects 2 and leaves cur 2, pre 5. A
	 * preIndex outside the list returns -1 and changes nothing.
	 */
	public int programReturn() {
		int ret = -1;
        int index = getPreIndex();
        int tempIndex = getCurIndex();
        TUtils.logd(TAG, "programReturn curIndex:" + tempIndex + ", preIndex:" + index);
        if (mCurrentChannelList != null && index < mCurrentChannelList.size()
                && index >= 0) {
            setPreIndex(tempIndex);
            ret = selectProgram((ChannelInfo) mCurrentChannelList.get(index));
            setCurIndex(index);
        }
        return ret;
	}

	/**
	 * Forward twin of programDown, wrapping from the last entry to 0 and passing over marked
	 * channels. There is no separate empty check: with an empty list, index 0 is greater than
	 * size-1, so it resets curIndex to 0 and returns 0. A null list returns -1.
	 */
	public int programUp() {
		int ret = 0;
        int index = getCurIndex();
        TUtils.logd(TAG, "programUp index:" + index);
        if(mCurrentChannelList != null){
            if(index < 0 || index > mCurrentChannelList.size()-1){
                TUtils.logd(TAG, "programDown invalid index !!" + index);
                setCurIndex(0);
            } else {
                setPreIndex(index);
                if(index < mCurrentChannelList.size()-1){
                    index++;
                }else if(index == mCurrentChannelList.size()-1){
                    index = 0;
                }
                
                // A returned value equal to size means every channel was marked, which the range
                // check below turns into -1.
                index = checkHideProgramUp(index);  // skip hidden, skipped and deleted programs
                
                if(index >= 0 && index < mCurrentChannelList.size()){
                    ret = selectProgram((ChannelInfo) mCurrentChannelList.get(index));
                    setCurIndex(index);
                }else{
                    ret = -1;
                    TUtils.logd(TAG, "channel invalid index:" + index);
                }
                TUtils.logd(TAG, "programUp:" + index);
            }                               
        }else{
            ret = -1;
        }
        
        return ret;
	}

	/**
	 * When native accepts the unlock (returns 0), the unlocked bit is set on the cached playing
	 * channel so getProgramInfo reports isUnlocked. It returns true even if that channel is not in
	 * the all list and no bit was set.
	 */
	public boolean playLockProgram() {
		boolean ret = false;
		 if (0 == playLockProgram_native())
		 {
			int optionMask;
			ChannelInfo chInfo = getCurrentProgramInfo();
			if(chInfo != null){
				optionMask = chInfo.getOptionMask();
				chInfo.setOptionMask(optionMask | ChannelCommon.SB_VNET_UNLOCKED);
			} 
			 ret =true;
		 }
		 return ret;
	}

	/**
	 * Toggles one attribute bit of the channel at index in the all list. The new mask is computed
	 * locally, native is called with the flag and state, and the mask is stored only if native
	 * returns 0. Example: mask with the favorite bit set, EN_TCL_FAVORITE and false clears that
	 * bit. Any attribute not listed leaves the mask unchanged and sends flag 0 to native.
	 */
	public int setProgramAttribute(int showMode, int index, boolean isOffOn) {
        int ret=-1;
        int optionMask;
        int srcFlag=0;
        boolean needUpdate=false;
        // showMode is an EnTCLProgramAtrribute ordinal; a value outside that enum throws here
        // before any lookup.
        EnTCLProgramAtrribute enTCLProgramAtrribute=EnTCLProgramAtrribute.values()[showMode];
        ChannelInfo chInfo = getProgramInfoByIndexAndType(index, EnTCLChanelListType.EN_CHANNEL_ALL_COMPLETE.ordinal());
        TUtils.logd(TAG, "setProgramAttribute("+showMode+","+index+","+isOffOn+"),chInfo="+chInfo);
        if (chInfo != null) {
            optionMask =  chInfo.getOptionMask();
            byte serviceType=chInfo.getServiceType();
            switch (enTCLProgramAtrribute) {
	            case EN_TCL_FAVORITE: {
	        		optionMask = isOffOn ? (optionMask | ChannelCommon.SB_VNET_FAVORITE) : (optionMask & ~(ChannelCommon.SB_VNET_FAVORITE));
	        		srcFlag = ChannelCommon.SB_VNET_FAVORITE;
	        		break;
	            }
	    		case EN_TCL_LOCK: {
	    			optionMask = isOffOn ? (optionMask | ChannelCommon.SB_VNET_LOCKED) : (optionMask & ~(ChannelCommon.SB_VNET_LOCKED));
	    			srcFlag = ChannelCommon.SB_VNET_LOCKED;
	    			break;
	    		}
	    		case EN_TCL_SCRAMBLE: {
	       		optionMask = isOffOn ? (optionMask | ChannelCommon.SB_VNET_SCRAMBLED) : (optionMask & ~(ChannelCommon.SB_VNET_SCRAMBLED));
	       		srcFlag = ChannelCommon.SB_VNET_SCRAMBLED;
	       		break;
	    		}
	    		case EN_TCL_SKIP:
				case EN_TCL_HIDE: {
		    			// Skip and hide are set or cleared together locally, while native is told
		    			// only the skip flag.
		    			optionMask = isOffOn ? (optionMask | ChannelCommon.SB_VNET_SKIP | ChannelCommon.SB_VNET_HIDE) : (optionMask & ~(ChannelCommon.SB_VNET_SKIP) & ~(ChannelCommon.SB_VNET_HIDE));
		    			srcFlag = ChannelCommon.SB_VNET_SKIP;
		    			break;
				}
	    		case EN_TCL_DELETE: {
	       		 optionMask = isOffOn ? (optionMask | ChannelCommon.SB_VNET_DELETE) : (optionMask & ~(ChannelCommon.SB_VNET_DELETE));
	       		 srcFlag = ChannelCommon.SB_VNET_DELETE;
	       		 // A delete change alters which channels later lists and counts should show, so a
	       		 // full reload through updateByEvent follows a successful call.
	       		 needUpdate=true;
	       		 break;
	    		}
	    		default:
	    		    break;
            }
            
            ret=setProgramAttribute_native(serviceType, chInfo.getChannelId(), srcFlag, isOffOn);
            if (ret == 0) {
                chInfo.setOptionMask(optionMask);
                if (needUpdate) {
                    updateByEvent(7);
                }
            }
            
        }
        return ret;
	}

	/**
	 * Boot order: load every list, restore the stored list type (which picks mCurrentChannelList
	 * and searches it), hand that list to EPG, and finally recompute curIndex from native's
	 * current-channel record. Reordering would search or publish an empty or wrong list.
	 */
	public synchronized void initChannelLists() {
		updateChannelLists(UPDATE_BY_ALL);
		setListTypeAfterBoot();
		updateEpgChList();
		setCurrentProgram();
	}

	public int getCurIndex() {
		return curIndex;
	}
	
	/**
	 * Reads the type stored in native, which can differ from getCurChannelListType if the native
	 * call in setChannelListType failed.
	 */
	public int getChannelListType() {
        return getChannelListType_native();
    }
	
    /**
     * Frequency of the channel at curIndex in the current list, or 0 when the index is out of
     * range or the list is null.
     */
    public int getCurrentFrequency(){
        int freq = 0;
        int index = getCurIndex();
        if (mCurrentChannelList != null && index >= 0
                && index < mCurrentChannelList.size()) {
            ChannelInfo chInfo = (ChannelInfo) mCurrentChannelList.get(index);
            freq = chInfo.getFrequency();
        }
        TUtils.logd(TAG, "getCurrentFrequency:" + freq);
        return freq;
    }
    
    /**
     * Prefers the cached playing channel. When it is not in the all list, native is asked for the
     * current channel id of the active database and then for that id's number. The result stays 1
     * when the id is 0 or less.
     */
    public int getCurrentChannelNumber(){
        int channelNumber = 1;
        ChannelInfo channel = getCurrentProgramInfo();
        TUtils.logd(TAG, "getCurrentChannelNumber, current_channel="+channel);
        if(channel != null){
            channelNumber = channel.getChannelNumber();
        }else{
            int curId = getCurProgramIndex_native(getDBIdbyInputSource(getCurInputSource()));
            if(curId > 0)
                channelNumber = native_getCurProgramNumber(curId);
        }
        TUtils.logd(TAG, "getCurrentChannelNumber, ret="+channelNumber);  
        return channelNumber;
    }

    
    //---------------begin of define native method--------------
    private native int playLockProgram_native();
    private native int addBookingRemindItem_native(ScheduleRemindInfo booking);
    private native int replaceBookingRemindItem_native(ScheduleRemindInfo booking);
    private native int isItemBookingReminded_native(ScheduleRemindInfo booking);
    private native int deleteBookingRemindItem_native(int id);
    private native ScheduleRemindInfo getBookedItemBySchedule_native(int id);
    private native void bookingStart_native(boolean start);
    private native int getScheduleList_native(List list);
    private native int DBClean_native(int dbId);
    private native int native_getCurProgramNumber(int id);
    private native int cleanAllChannelList_native();
    private native int setProgramName_native(int srcType,int chInfoId, String programName);
    private native int native_getPlayingChannelId();
    private native int setProgramAttribute_native(int serviceType, int channelId, int operation, boolean bOn);
    private native int setSystemCountryCode_native(String countryCode);
    private native String getSystemCountryCode_native();
    private native void setSystemCountry_native(int country);
    private native int getSystemCountry_native();
    private native int moveProgram_native(int srcChannelId, int dstChannelId);
    private native int setChannelListType_native(int index);
    /**
     * Receives the channel's service type byte widened to int together with the cached
     * ChannelInfo.
     */
    private native int selectProgram_native(int serviceType, ChannelInfo channelInfo);
    private native int getCurProgramIndex_native(int dbId);
    private native int getChannelListVersion_native();
    private native int getProgramCount_native(int serviceType);
    /**
     * Fills the list passed in for the given database id; updateTunerChannelLists clears the list
     * first. Protected so subclasses can call it too.
     */
    protected native int getChannelList_native(int dbId, List list);
    protected native int setChannelList_native(int dbId, List list);
    private native int getChannelListType_native();
    private native int getDvbMuxInfo_native(int index, DvbMuxMouleInfo returnValue); 
    private native int getPowerOnOhannelSelectMode_native();
    private native int setPowerOnOhannelSelectMode_native(int value);
    private native int getPowerOnChannel_native();
    private native int getPowerOnChannelNumber_native();
    private native int setPowerOnChannel_native(int powerOnChNum);
    private native int getDtvScreenSaverMode_native();
    private native int ciOPGetChannelListType_native();
    private native void ciOPSetChannelListType_native(int index);
    private native int getBookingAheadSecond_native();
}
