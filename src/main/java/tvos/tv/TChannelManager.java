/*
 * Wraps the TV service's channel proxy as a lazily created process-wide singleton and turns each
 * public call into a binder call on that proxy. Construction fetches the service from TManager,
 * obtains the channel proxy and the player proxy, and registers a
 * TChannelManager$TVChannelCallBack so that service-side channel events come back as TManager
 * messages. Most proxy-backed methods catch RemoteException and return a fixed default, so callers
 * cannot tell a failed call from a real result, and the boolean setters return true either way.
 * Enum arguments travel as ordinals and enum results are rebuilt from ordinals, while program
 * records are copied from the inner type to the outer one.
 */
package tvos.tv;

import android.content.Context;
import android.os.RemoteException;

import com.ralsadex.tosapi.atv.TvVideoApi;
import com.ralsadex.tvmanager.ITclTvService;
import com.ralsadex.tvmanager.aidl.ITvChannelProxy;
import com.ralsadex.tvmanager.listener.DtvChannelListener;
import com.ralsadex.tvmanager.vo.DtvProgramSignalInfo;
import com.ralsadex.tvmanager.vo.DvbMuxInfo;
import com.ralsadex.tvmanager.vo.EnTCLAudioStandard;
import com.ralsadex.tvmanager.vo.EnTCLChanelListType;
import com.ralsadex.tvmanager.vo.EnTCLMemberServiceType;
import com.ralsadex.tvmanager.vo.EnTCLProgramAtrribute;
import com.ralsadex.tvmanager.vo.EnTCLVideoStandard;
import com.ralsadex.tvmanager.vo.ProgramInfo;
import com.ralsadex.tvservice.proxy.TvPlayerProxy;
import com.ralsadex.utility.property.PropertyImpl;

import java.util.ArrayList;
import java.util.List;

import tvos.tv.common.ProgramInfoInner;

public class TChannelManager {
	/**
	 * Context from the call that first built the instance; the callback reads it to reach
	 * TManager.
	 */
	Context mContext;
	private static final String TAG = "TChannelManager";
	/**
	 * volatile so that the double-checked locking in getInstance publishes a fully built instance
	 * to other threads.
	 */
	private static volatile TChannelManager sInstance = null;
	private ITclTvService mService;
	
	private PropertyImpl mProperty; 
	/**
	 * Binder proxy behind most methods; it stays null when TManager returned no service at
	 * construction.
	 */
	private ITvChannelProxy mIChannelProxy;
	private DtvChannelListener mDtvChannelListener;
	/**
	 * Created once in the constructor and registered with the channel proxy only when that proxy
	 * exists.
	 */
	private TChannelManager$TVChannelCallBack mTVChannelCallBack;
	/**
	 * Source of getCurrentSignalInfo's data; obtained only when the service is present.
	 */
	private TvPlayerProxy tvPlayerProxy;
	
	/**
	 * A failure to get the channel or player proxy, or to register the channel listener, is thrown
	 * out of here, and getInstance turns that into a null result.
	 */
	private TChannelManager(Context context) throws RemoteException {
		this.mContext = context;		
		mService = TManager.getInstance(context).getTvService();
		mProperty = PropertyImpl.getInstance(context);
		// Without a service both proxies stay null and no listener is registered.
		if (mService != null) {
			try {
				mIChannelProxy = mService.getTvChannelProxy();
				tvPlayerProxy=TvPlayerProxy.getInstance(context);				
			}catch (RemoteException e) {
				throw e;
			}
		}
		if (mTVChannelCallBack == null) {
			mTVChannelCallBack = new TChannelManager$TVChannelCallBack(this);
			if (mIChannelProxy != null){
				mIChannelProxy.registerTvChannelListener(mTVChannelCallBack);
		
			}
		}
	}

	/**
	 * Double-checked locking: the unlocked check skips the lock once the instance exists, and the
	 * second check inside the lock stops two threads from both constructing it. A failed
	 * construction leaves sInstance null, so the next call tries again, and later contexts are
	 * ignored once an instance exists.
	 */
	protected static TChannelManager getInstance(Context context) {
		if(sInstance == null) {
			synchronized (TChannelManager.class) {
				if(sInstance == null) {
					try {
						sInstance = new TChannelManager(context);
					} catch (Exception e) {
						sInstance = null;
					} 
				}
			}
		}
		return sInstance;
	}
	
	
	
	
	
	/**
	 * Copies eighteen fields one by one from the inner record into a new ProgramInfo; a null input
	 * gives null, and any ProgramInfo field not assigned here keeps the value the new object
	 * starts with.
	 */
	private ProgramInfo innerProgram2Outer(ProgramInfoInner program)
	{
		if (program != null)
		{
			ProgramInfo info = new ProgramInfo();
			info.dbPrimaryKey = program.dbPrimaryKey;
			info.number = program.number;
			info.isSkip = program.isSkip;
			info.isDelete = program.isDelete;
			info.isHide = program.isHide;
			info.serviceType = program.serviceType;
			info.index = program.index;
			info.programName = program.programName;
			info.freq = program.freq;
			info.antennaType = program.antennaType;
			info.isFavorite = program.isFavorite;
			info.isLock = program.isLock;
			info.isScramble = program.isScramble;
			info.serviceID = program.serviceID;
			info.transportStreamID = program.transportStreamID;
			info.onID = program.onID;
			info.isUnlocked = program.isUnlocked;
			info.channelId = program.channelId;
			return info;
		}
		return null;
	}
	/**
	 * The deprecated add methods from here on only log and return true; they never call the
	 * service.
	 */
	@Deprecated
	public boolean addDTMBCurProgramInfoItem(int dbNumber){
		TUtils.logd(TAG, "addDTMBCurProgramInfoItem...");
		return true;
	}
	@Deprecated
	public boolean addDTMBDVBMuxInfoItem(int dbServiceID, int dbVideoPid, int dbAudioPid, int dbPcrPid, int dbType,
			int dbSymbolRate, int dbFEC, String strName){
		TUtils.logd(TAG, "addDTMBDVBMuxInfoItem...");
		return true;
	}
	
	@Deprecated
	public boolean addDTMBNITMainFreqInfoItem(int nFreq,int nFrequency,int nType,int nTypeExt){
		TUtils.logd(TAG, "addDTMBNITMainFreqInfoItem...");
		return true;
	}
	@Deprecated
	public boolean addDTMBProgramerInfoItem(int dbServiceIDTuple, int dbNumber, int dbServiceID, int dbVideoPid,
			int dbAudioPid, int dbPcrPid, int dbType, 
			String strPmtVersion, int dbEventNum, String strServiceName, String sAreaCode){
		TUtils.logd(TAG, "addDTMBProgramerInfoItem...");
		return true;
	}
	@Deprecated
	public boolean addDtvCurProgramInfoItem(int dbNumber){
		TUtils.logd(TAG, "addDtvCurProgramInfoItem...");
		return true;
	}
	@Deprecated
	public boolean addDtvDVBMuxInfoItem(int dbServiceID, int dbVideoPid, int dbAudioPid, int dbPcrPid, int dbType,
			int dbSymbolRate, int dbFEC, String strName){
		TUtils.logd(TAG, "addDtvDVBMuxInfoItem...");
		return true;
	}
	@Deprecated
	public boolean addDtvNITMainFreqInfoItem(int dbNITFreq,int dbFrequency,int dbFEC,int dbPolar){
		TUtils.logd(TAG, "addDtvNITMainFreqInfoItem...");
		return true;
	}
	@Deprecated
	public boolean addDtvProgramerInfoItem(int dbServiceIDTuple, int dbServiceID, int dbVideoPid, int dbAudioPid,
			int dbPcrPid, int dbType, int dbTsID, 
			String strPmtVersion, int strNetworkID, String dbProNum, String strServiceName){
		TUtils.logd(TAG, "addDtvProgramerInfoItem...");
		return true;
	}
	/**
	*query the current ATV frequency, 110 if the service call fails
	**/
	
	public int atvGetCurrentFrequency(){
		// A real reading of 110 cannot be told apart from a failed call.
		int ret = 110;
		// The stack-trace lookup runs only when debug logging is on, since building a trace walks
		// the whole stack.
		if(TUtils.isDebugEnabled()){
			TUtils.logd(TAG,"entering "+Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		
		try {
			ret = mIChannelProxy.atvGetCurrentFrequency();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		if(TUtils.isDebugEnabled()){
			TUtils.logd(TAG,"leaving "+Thread.currentThread().getStackTrace()[2].getMethodName()+",ret="+ret);
		}
		return ret;
	}
	
	public boolean clearAllChannelList(){
		TUtils.logd(TAG,"===clearAllChannelList====");
		boolean ret =false;
		// Unlike clearDtvChannelList, this reaches the service and returns its answer, false on a
		// binder failure.
		try {	
			ret = mIChannelProxy.clearAllChannelList();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * Only logs; nothing is cleared and true is returned.
	 */
	public boolean clearDtvChannelList(){
		TUtils.logd(TAG, "clearDtvChannelList...");
		return true;
	}
					
	/**
	*query the current DTV frequency, 110 if the service call fails
	**/
	public int dtvGetCurrentFrequency(){
		int ret = 110;
		if(TUtils.isDebugEnabled()){
			TUtils.logd(TAG,"entering "+Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		try {
			ret = mIChannelProxy.dtvGetCurrentFrequency();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		if(TUtils.isDebugEnabled()){
			TUtils.logd(TAG,"leaving "+Thread.currentThread().getStackTrace()[2].getMethodName()+",ret="+ret);
		}
		return ret;
	}		
	
	public EnTCLAudioStandard getAudioStandard(){
		EnTCLAudioStandard ret = null;
		if(TUtils.isDebugEnabled()){
			TUtils.logd(TAG,"entering "+Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		try {
			// The service's int indexes the enum's values, so an out-of-range value throws
			// ArrayIndexOutOfBoundsException, which the RemoteException catch does not stop; a
			// binder failure gives null.
			ret = EnTCLAudioStandard.values()[mIChannelProxy.getAudioStandard()];
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		if(TUtils.isDebugEnabled()){
			TUtils.logd(TAG,"leaving "+Thread.currentThread().getStackTrace()[2].getMethodName()+",ret="+ret);
		}
		return ret;
	}	
		
	//according to input type and video _flags to get channellist
	public List getChannelList(EnTCLChanelListType type, boolean video_flags){
		List retList=null;
		if(TUtils.isDebugEnabled()){
			TUtils.logd(TAG,"entering "+Thread.currentThread().getStackTrace()[2].getMethodName()+",type="+type+",hasSkipped="+video_flags);
		}
		try {
			// EN_CHANNEL_ALL_COMPLETE is never sent as is: it becomes EN_CHANNEL_ALL with
			// video_flags forced true, so (ALL_COMPLETE, false) makes the same request as (ALL,
			// true).
			if (type == EnTCLChanelListType.EN_CHANNEL_ALL_COMPLETE)
			{
				type = EnTCLChanelListType.EN_CHANNEL_ALL;
				video_flags = true;
			}
			List list = mIChannelProxy.getChannelListByType(type.ordinal(),video_flags);
			// A null list from the service gives null back, and an empty one gives a new empty
			// list.
			if (list != null) {
				retList = new ArrayList();
				for (int i = 0; i < list.size(); ++i) {
					// Each element is cast to ProgramInfoInner and converted, so a null element
					// stays null in the result.
					retList.add(innerProgram2Outer((ProgramInfoInner)list.get(i)));
				}
			}
			else
				retList = null;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		if(TUtils.isDebugEnabled()){
			TUtils.logd(TAG,"leaving "+Thread.currentThread().getStackTrace()[2].getMethodName());
		}		
		return retList;
	}	
	// get new channellistType 
	public EnTCLChanelListType getChannelListType(){
		EnTCLChanelListType ret=EnTCLChanelListType.EN_CHANNEL_ALL;
		try {
			int index=mIChannelProxy.getChannelListType();
			// Only indices from 0 through EN_CHANNEL_ALL_COMPLETE's ordinal are mapped; anything
			// else, or a binder failure, falls back to EN_CHANNEL_ALL, so -1 from the service
			// yields EN_CHANNEL_ALL.
			if(index>=0&&index<=EnTCLChanelListType.EN_CHANNEL_ALL_COMPLETE.ordinal()){
				ret=EnTCLChanelListType.values()[index];
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	*query the current channel number,e.g:1 means channel 1,2 means channel 2
	**/
	
	public int getCurrentChannelNumber(){
		// 1 is kept if the binder call fails, which looks the same as a real channel 1.
		int ret = 1;
		if(TUtils.isDebugEnabled()){
			TUtils.logd(TAG,"entering "+Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		
		
		try {
			ret = mIChannelProxy.getCurrentChannelNumber();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		if(TUtils.isDebugEnabled()){
			TUtils.logd(TAG,"leaving "+Thread.currentThread().getStackTrace()[2].getMethodName()+",ret="+ret);
		}
		
		return ret;
	}	
	public DvbMuxInfo getCurrentMuxInfo() {
		TUtils.logd(TAG, "getCurrentMuxInfo...");
		DvbMuxInfo ret = null;
		try {
			// The service's mux record is returned as is, or null on a binder failure.
			ret = mIChannelProxy.getCurrentMuxInfo();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}		
	public ProgramInfo getCurrentProgramInfo()
	{
		ProgramInfo ret = null;
		if(TUtils.isDebugEnabled()){
			TUtils.logd(TAG,"entering "+Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		try {
			// A null program from the service converts to null, as does a binder failure.
			ret = innerProgram2Outer(mIChannelProxy.getCurrentProgramInfo());
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		if(TUtils.isDebugEnabled()){
			TUtils.logd(TAG,"leaving "+Thread.currentThread().getStackTrace()[2].getMethodName()+",ret="+ret);
		}
		
		return ret;
	}
	public DtvProgramSignalInfo getCurrentSignalInfo() {
		TUtils.logd(TAG, "getCurrentSignalInfo...");
		DtvProgramSignalInfo ret = null;
		try {
			if (false) {
				throw (RemoteException) null;
			}
			ret = tvPlayerProxy.getCurrentSignalInfo();
		   } catch (RemoteException e) {
			e.printStackTrace();
			// On a binder failure a default record is built with quality and strength 50 and
			// subtitles and teletext off.
			ret = new DtvProgramSignalInfo();
			ret.signalquality = 50;
			ret.signalStrength = 50;
			ret.is_subtitle_on = 0;
			ret.is_teletext_on = 0;
		}
		return ret;
	}	
	
	public int getPowerOnChannel(){
		int channel = 0;
		try {
			// Logs only when the call succeeds; 0 is returned if it throws.
			channel = mIChannelProxy.getPowerOnChannel();
			TUtils.logd(TAG, TAG + ",getPowerOnChannel,value=" + channel);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return channel;
	}	
	
	public int getProgramCount(EnTCLMemberServiceType type){
		int ret = 0;
		if(TUtils.isDebugEnabled()){
			TUtils.logd(TAG,"entering "+Thread.currentThread().getStackTrace()[2].getMethodName()+",serviceType="+type);
		}
		try {
			// The service type travels as its ordinal; 0 is returned on a binder failure.
			ret = mIChannelProxy.getProgramCount(type.ordinal());
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		if(TUtils.isDebugEnabled()){
			TUtils.logd(TAG,"leaving "+Thread.currentThread().getStackTrace()[2].getMethodName()+",ret="+ret);
		}
		return ret; 
	}		
	
	public EnTCLVideoStandard getVideoStandard(){
		EnTCLVideoStandard ret = null;
		if(TUtils.isDebugEnabled()){
			TUtils.logd(TAG,"entering "+Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		try {
			// Same ordinal-to-enum mapping as getAudioStandard: null on a binder failure, and an
			// out-of-range index throws.
			ret = EnTCLVideoStandard.values()[mIChannelProxy.getVideoStandard()];
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		if(TUtils.isDebugEnabled()){
			TUtils.logd(TAG,"leaving "+Thread.currentThread().getStackTrace()[2].getMethodName()+",ret="+ret);
		}
		return ret;
	}	
	public boolean isAftEnabled()
	{
		boolean ret = false;
		if(TUtils.isDebugEnabled()){
			TUtils.logd(TAG,"entering "+Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		try {
			ret = mIChannelProxy.isAftEnabled();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		if(TUtils.isDebugEnabled()){
			TUtils.logd(TAG,"leaving "+Thread.currentThread().getStackTrace()[2].getMethodName()+",ret="+ret);
		}
		return ret;
	}
		
	/**
	 * Returns true whether or not the move reached the service; the same holds for swapProgram,
	 * programReturn, programUp, both selectProgram overloads and the boolean setters below.
	 */
	public boolean moveProgram(int sNumber,int dNumber){
		TUtils.logd(TAG, "moveProgram...");
		try {
			mIChannelProxy.moveProgram(sNumber,dNumber);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return true;
	}
	public boolean playLockProgram()
	{
		boolean ret = false;
		try {
			ret = mIChannelProxy.playLockProgram();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}
	public boolean programDown(){
		boolean ret = false;
		try {
			// Unlike its neighbours, a binder failure here is swallowed without a stack trace and
			// yields false.
			ret = mIChannelProxy.programDown();
		} catch (RemoteException e) {
		}
		return ret;
	}
	
	public boolean programReturn(){
		try {
			mIChannelProxy.programReturn();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return true;
	}
	
	public boolean programUp(){
		try {
			mIChannelProxy.programUp();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return true;
	}
	/**
	*save the atv program after auto tune
	**/
	public boolean saveAtvProgram(int dbNumber){
		boolean ret = false;
		if(TUtils.isDebugEnabled()){
			TUtils.logd(TAG,"entering "+Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		try {
			ret = mIChannelProxy.saveAtvProgram(dbNumber);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		if(TUtils.isDebugEnabled()){
			TUtils.logd(TAG,"leaving "+Thread.currentThread().getStackTrace()[2].getMethodName()+",ret="+ret);
		}
		return ret;
	}
	
	
	// selects by number without a service type (-1)
	protected boolean selectProgram(int number){
		if(TUtils.isDebugEnabled()){
			TUtils.logd(TAG,"entering "+Thread.currentThread().getStackTrace()[2].getMethodName()+",number="+number);
		}
		try {
			// The two-argument overload differs only in passing serviceType.ordinal() in this
			// slot.
			mIChannelProxy.selectProgram(number,-1);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		if(TUtils.isDebugEnabled()){
			TUtils.logd(TAG,"leaving "+Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		
		return true;
	}
	
	/**
	*Select Program By Source with Program
	*
	*@param number, the channel number will be selected
	*@param serviceType, the service type of the program
	**/
	
	public boolean selectProgram(int number,EnTCLMemberServiceType serviceType){
		if(TUtils.isDebugEnabled()){
			TUtils.logd(TAG,"entering "+Thread.currentThread().getStackTrace()[2].getMethodName()+",number="+number+",serviceType="+serviceType);
		}
		try {
			mIChannelProxy.selectProgram(number,serviceType.ordinal());
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		if(TUtils.isDebugEnabled()){
			TUtils.logd(TAG,"leaving "+Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		return true;
	}
	
	protected boolean selectProgramInCurrentListByIndex(int index){
		if(TUtils.isDebugEnabled()){
			TUtils.logd(TAG,"entering "+Thread.currentThread().getStackTrace()[2].getMethodName()+",index="+index);
		}
		try {
			mIChannelProxy.selectProgramInCurrentListByIndex(index);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		if(TUtils.isDebugEnabled()){
			TUtils.logd(TAG,"leaving "+Thread.currentThread().getStackTrace()[2].getMethodName());
		}		
		return true;
	}
	
	/**
	*set a TimeOut of AV sync
	*
	*@param timeout, AV sync timeout passed to the video api
	**/	
	
	public int setAVSyncTimeout(int timeout){
		// Calls TvVideoApi directly rather than the channel proxy, and returns 0 whenever that
		// call returns.
		TvVideoApi.getInstance().setAvSyncTimeOut(timeout);
		
		return 0;
	}	
	
	public boolean setAudioStandard(EnTCLAudioStandard audioStandard){
		if(TUtils.isDebugEnabled()){
			TUtils.logd(TAG,"entering "+Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		try {
			mIChannelProxy.setAudioStandard(audioStandard.ordinal());
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		if(TUtils.isDebugEnabled()){
			TUtils.logd(TAG,"leaving "+Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		return true;
	}	
	
	
	/**
     *set the channel change with freeze picture mode
     *@return always true
     */
	
	public boolean setChannelChangeFreezeMode(boolean enable){
		if(TUtils.isDebugEnabled()){
			TUtils.logd(TAG,"entering "+Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		try {
			mIChannelProxy.setChannelChangeFreezeMode(enable);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		if(TUtils.isDebugEnabled()){
			TUtils.logd(TAG,"leaving "+Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		return true;
	}
	
	public boolean setChannelListType(EnTCLChanelListType type, boolean video_flags){
		try {
			// Sends the type's ordinal without getChannelList's remapping, so
			// EN_CHANNEL_ALL_COMPLETE reaches the service unchanged.
			mIChannelProxy.setChannelListType(type.ordinal(),video_flags);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return true;
	}
	
	public boolean setPowerOnChannel(int channel_index){
		try {
			mIChannelProxy.setPowerOnChannel(channel_index);
			// Logs only after the call succeeds.
			TUtils.logd(TAG, TAG + " setPowerOnChannel channel_index=" + channel_index);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return true;
	}
	
	/**
	*change a program's attribute
	*@param action, describe the different attribute which wat change
	*@param programNumber, defines which program wat change
	*@param enable, define the attribute is yes or no
	 */
	public boolean setProgramAttribute(EnTCLProgramAtrribute action,int programNumber,boolean enable){
		if(TUtils.isDebugEnabled()){
			TUtils.logd(TAG,"entering "+Thread.currentThread().getStackTrace()[2].getMethodName()+",action:"+action+"("+programNumber+","+enable+")");
		}
		try {
			// Attribute, program number and flag pass through unchanged apart from the enum
			// becoming its ordinal.
			mIChannelProxy.setProgramAttribute(action.ordinal(),programNumber,enable);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		if(TUtils.isDebugEnabled()){
			TUtils.logd(TAG,"leaving "+Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		return true;
	}
	
	/**
	*set a program name
	*
	*@param serviceType, service type of the program
	*@param programNumber, defines which program will be set
	*@param name, set the name you want to set
	 */
	public boolean setProgramName(EnTCLMemberServiceType serviceType, int programNumber,String name){
		if(TUtils.isDebugEnabled()){
			TUtils.logd(TAG,"entering "+Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		try {
			// The name is passed through exactly as given.
			mIChannelProxy.setProgramName(serviceType.ordinal(),programNumber,name);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		if(TUtils.isDebugEnabled()){
			TUtils.logd(TAG,"leaving "+Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		return true;
	}
	
	public boolean setVideoStandard(EnTCLVideoStandard videoStandard){
		if(TUtils.isDebugEnabled()){
			TUtils.logd(TAG,"entering "+Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		try {
			mIChannelProxy.setVideoStandard(videoStandard.ordinal());
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		if(TUtils.isDebugEnabled()){
			TUtils.logd(TAG,"leaving "+Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		return true;
	}
			
	public boolean swapProgram(int sNumber,int dNumber){
		TUtils.logd(TAG, "swapProgram...");
		try {
			mIChannelProxy.swapProgram(sNumber,dNumber);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return true;
	}
				
	// For channel list update
	public boolean updatePrograms(){
		try {
			// Returns true even when the refresh call fails.
			mIChannelProxy.updateChannelLists();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return true;
	}

}
