/*
 * Singleton over static native EPG queries. Each public query logs, forwards its arguments
 * unchanged to the matching native function and returns the native result as is. It also keeps one
 * static channel list, which updateEpgChList replaces and getEpgChList reads back.
 */
package com.ralsadex.tosapi.dtv;

import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tosapi.model.ChannelInfo;
import com.ralsadex.tosapi.model.EventInfo;

import java.util.List;

import tvos.tv.TUtils;

public class DtvEpgApi 
{
	private static final String TAG = "DtvEpgApi";
	private static DtvEpgApi sInstance;

	/**
	 * Static, so every instance sees the same list; it is null until updateEpgChList is first
	 * called.
	 */
	private static List epgChannelList;
	
	/**
	 * Double-checked creation; the lock taken is the TvChannelApi class object, not DtvEpgApi's.
	 */
	public static DtvEpgApi getInstance(){
		if(sInstance == null){
			synchronized (TvChannelApi.class) {
				if(sInstance == null){
					sInstance = new DtvEpgApi();
				}
			}
		}
		return sInstance;
	}
	
	public List getEpgChList(){
		return epgChannelList;
	}
	
	public void updateEpgChList(List chlist){
		// Stores the caller's list reference itself, so later changes the caller makes to that
		// list show through getEpgChList.
		epgChannelList = chlist;
	}
	
	public String getEventDetailDescriptor(ChannelInfo ch, EventInfo event) {
		TUtils.logd(TAG, "Enter getEventDetailDescriptor");
		 
		String ret = getEventDetailDescriptor_native(ch,event);	
		TUtils.logd(TAG, "Leave getEventDetailDescriptor");		
		return ret;
	}
	
	
	public String getEventShortDescriptor(ChannelInfo ch, EventInfo event) {
		TUtils.logd(TAG, "Enter getPFEvents");
		
		String ret = getEventShortDescriptor_native(ch,event);	
		TUtils.logd(TAG, "ret: " + ret);		
		TUtils.logd(TAG, "Leave getPFEvents");		
		return ret;
	}
	
	/**
	 * startTime and endTime go straight to native with no range check, and the count is whatever
	 * native returns.
	 */
	public int getEventsCount(ChannelInfo ch, long startTime, long endTime) {
		TUtils.logd(TAG, "Enter getEventsCount");
		
		int ret = getEventsCount_native(ch, startTime, endTime);
		TUtils.logd(TAG, "getEventsCount : " + ret);		
		TUtils.logd(TAG, "Leave getEventsCount");		
		return ret;
	}
	public int getPFEvents(ChannelInfo ch, List eventlist)
	{
		TUtils.logd(TAG, "Enter getPFEvents");
		
		int ret = getPFEvents_native(ch,eventlist);	
		TUtils.logd(TAG, "ret: " + ret);		
		TUtils.logd(TAG, "Leave getPFEvents");		
		return ret;
	}
	
	/**
	 * Forwards to getSchedulEvents_native; the caller's eventlist and maxCount pass through
	 * unchanged, so native receives the list to work on.
	 */
	public int getScheduleEvents(ChannelInfo ch, long startTime, long endTime, List eventlist, int maxCount)
	{
		TUtils.logd(TAG, "Enter getScheduleEvents");
		
		int ret = getSchedulEvents_native( ch,  startTime,  endTime,  eventlist,  maxCount);		
		TUtils.logd(TAG, "ret: " + ret);		
		
		TUtils.logd(TAG, "Leave getScheduleEvents");
		
		return ret;
	}
	
	
    native private static int getPFEvents_native(ChannelInfo ch, List pfEvent);
    native private static int getSchedulEvents_native( ChannelInfo ch, long from_time, long to_time, List scEvent, int max);
    native private static String getEventShortDescriptor_native(ChannelInfo ch, EventInfo cur_event);
    native private static String getEventDetailDescriptor_native(ChannelInfo  ch, EventInfo cur_event);
    native private static int getEventsCount_native(ChannelInfo ch, long from_time, long to_time);
}
