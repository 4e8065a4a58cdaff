/*
 * Singleton over a native PVR playback engine. Each public method is a one-line pass-through to
 * the private native method with the same name plus a _native suffix, and it returns that result
 * unchanged. The Java side does no checking, caching or state keeping. The natives are instance
 * methods, so the native side is handed the single instance. Modes, indexes, speeds and sort types
 * are plain ints whose meaning is left to native code.
 */
package com.ralsadex.tosapi.dtv;

import com.ralsadex.tosapi.model.DtvPvrMediaFileInfo;
import com.ralsadex.tosapi.model.DtvPvrMediaVideoDetail;

import java.util.List;

public class DtvPvrPlayerApi {
	public static final String TAG = "DtvPvrPlayerApi";
	/**
	 * Created lazily by getInstance and null until the first call.
	 */
	private static DtvPvrPlayerApi sInstance = null;
	
	/**
	 * Private, so getInstance is the only way to get an object.
	 */
	private DtvPvrPlayerApi() {
	}
	
	/**
	 * Double-checked creation: the second null test inside the lock stops two threads that both
	 * saw null from each making an instance.
	 */
	public static DtvPvrPlayerApi getInstance() {
		if (sInstance == null) {
			synchronized (DtvPvrPlayerApi.class) {
				if (sInstance == null) {
					sInstance = new DtvPvrPlayerApi();
				}
			}
		}
		return sInstance;
	}
	
	/**
	 * Each of these private natives is reached only through its same-named public wrapper below.
	 */
	private native void start_native(String path);
	
	private native void stop_native();
    
	private native boolean prepare_native();
	
	private native boolean release_native();

	private native int getPlayMode_native();
	
	private native void setPlayMode_native(int mode);
	
	private native int getAudioTrackNumber_native();
	
	private native int getAudioTrackIndex_native();
	
	private native void setAudioTrack_native(int index);
	
	private native List getAudioTrackInfo_native();
	
	private native int getSoundMode_native();

	private native void setSoundMode_native(int mode);
	
	private native int getSubtitleNumber_native();

	private native int getSubtitleIndex_native();

	private native void setSubtitle_native(int index);

	private native List getSubtitleInfo_native();
	
	private native int getPictureMode_native();
	
    private native void setPictureMode_native(int mode);
	
    private native int get3DMode_native();
	
	private native void set3DMode_native(int mode);
	
	private native void next_native();
 
	private native void previous_native();
	
	private native void fastBackward_native(int speed);

	private native void fastForward_native(int speed);

	private native void resume_native();
	
	private native void pause_native();
	
	private native long getPlayFileDuration_native(String filePath);
	
	private native int getScreenMode_native();
	
	private native long getCurrentPlayTime_native();

	private native String getScreenshotBySeek_native(int seek_time);

	private native int getPictureSize_native();
	
	private native boolean isPvrFileExist_native();

	private native String getThumbnail_native(int width, int height, long time, String filePath);

	private native boolean setPlaySeek_native(int seek_time);

	private native boolean setPvrScanDirectory_native(String path);
	

	private native List getPlayList_native(int playType, int playModeType);
	
	private native int getPlayListCount_native();
	
	private native int getPlayingFilePosInList_native();
	
	private native int getMetaDataSortType_native();
	
	private native void setMetaDataSortType_native(int sort_type);
	
	private native DtvPvrMediaFileInfo getPlayingFileInfo_native();
	
	private native DtvPvrMediaVideoDetail getFileDetailInfo_native(String filePath);
	
	private native void setPictureSize_native(int size);
	
	private native void setScreenMode_native(int mode);
	
	
	    /**
	     * The path string goes to native as given; no null or existence check happens here.
	     */
	    public void start(String path){
		start_native(path);
	}
	
	public void stop(){
		stop_native();
	}
	
    /**
     * prepare and release report their outcome only through the native boolean; nothing here
     * tracks whether the player is prepared.
     */
    public boolean prepare(){
		return prepare_native();
	}
	
	public boolean release(){
		return release_native();
	}
	
	public int getPlayMode(){
		return getPlayMode_native();
	}
	
	public void setPlayMode(int mode){
		 setPlayMode_native(mode);
	}
	
	/**
	 * subtitle
	 */
	public int getSubtitleNumber(){
		return getSubtitleNumber_native();
	}
	
	/**
	 * Returns the native's current subtitle index; setSubtitle passes its index on without
	 * checking it against getSubtitleNumber.
	 */
	public int getSubtitleIndex(){
		return getSubtitleIndex_native();
	}
	
	public void setSubtitle(int index){
		setSubtitle_native(index);
	}
	
	public List getSubtitleInfo(){
		return getSubtitleInfo_native();
	}
	
	/**
	 * sound
	 */
	public int getAudioTrackNumber(){
		return getAudioTrackNumber_native();
	}
	
	public int getAudioTrackIndex(){
		return getAudioTrackIndex_native();
	}
	
	public void setAudioTrack(int index){
		setAudioTrack_native(index);
	}
	
	public List getAudioTrackInfo(){
		return getAudioTrackInfo_native();
	}
	
	public int getSoundMode(){
		return getSoundMode_native();
	}
	
	public void setSoundMode(int mode){
		setSoundMode_native(mode);
	}
	
	
	public int getPictureMode(){
		return getPictureMode_native();
	}
	
	public void setPictureMode(int mode){
		setPictureMode_native(mode);
	}
	
	public int get3DMode(){
		return get3DMode_native();
	}
	
	public void set3DMode(int mode){
		set3DMode_native(mode);
	}
	
	public void next(){
		next_native();
	}
	
	public void previous(){
		previous_native();
	}
	
	/**
	 * speed is forwarded unchanged with no range check.
	 */
	public void fastBackward(int speed){
		fastBackward_native(speed);
	}
	
	public void fastForward(int speed){
		fastForward_native(speed);
	}
	
	public void resume(){
		resume_native();
	}
	
	public void pause(){
		pause_native();
	}
	
	/**
	 * Takes an explicit file path rather than using the playing file.
	 */
	public long getPlayFileDuration(String filePath){
		return getPlayFileDuration_native(filePath);
	}
	
	public int getScreenMode(){
		return getScreenMode_native();
	}
	
	/**
	 * Returns a long, while setPlaySeek and getScreenshotBySeek take int seek times. A value from
	 * here must be narrowed with a cast before it is passed to them, and anything above 2147483647
	 * would wrap to a negative number.
	 */
	public long getCurrentPlayTime(){
		return getCurrentPlayTime_native();
	}
	
	public String getScreenshotBySeek(int seek_time){
		return getScreenshotBySeek_native(seek_time);
	}
	
	public int getPictureSize(){
		return getPictureSize_native();
	}
	
	public boolean isPvrFileExist(){
		return isPvrFileExist_native();
	}
	
	/**
	 * Arguments reach native in the order width, height, time, filePath, and the String result
	 * comes straight from native.
	 */
	public String getThumbnail(int width, int height, long time, String filePath){
		return getThumbnail_native(width, height, time, filePath);
	}
	
	public boolean setPlaySeek(int seek_time){
		return setPlaySeek_native(seek_time);
	}
	
	public boolean setPvrScanDirectory(String path){
		return setPvrScanDirectory_native(path);
	}
	
	
	/**
	 * Both ints are handed to native unchanged; the returned List is raw, so callers cast its
	 * elements.
	 */
	public List getPlayList(int playType, int playModeType){
		return getPlayList_native(playType, playModeType);
	}

	public int getPlayListCount(){
		return getPlayListCount_native();
	}
	
	public int getPlayingFilePosInList(){
		return getPlayingFilePosInList_native();
	}
	
	public int getMetaDataSortType(){
		return getMetaDataSortType_native();
	}

	public void setMetaDataSortType(int sort_type){
		setMetaDataSortType_native(sort_type);
	}
	
	/**
	 * Returns the DtvPvrMediaFileInfo built by native for the playing file; getFileDetailInfo
	 * below does the same for any given path.
	 */
	public DtvPvrMediaFileInfo getPlayingFileInfo(){
		return getPlayingFileInfo_native();
	}

	public DtvPvrMediaVideoDetail getFileDetailInfo(String filePath){
		return getFileDetailInfo_native(filePath);
	}
	
	public void setPictureSize(int size){
		setPictureSize_native(size);
	}

	public void setScreenMode(int mode){
		setScreenMode_native(mode);
	}
}
