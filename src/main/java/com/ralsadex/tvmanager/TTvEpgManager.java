package com.ralsadex.tvmanager;

import android.content.Context;
import android.text.format.Time;

import com.ralsadex.tvmanager.vo.EnTCLEpgDescriptionType;
import com.ralsadex.tvmanager.vo.PresentFollowingEventInfo;

import java.util.ArrayList;

import tvos.tv.TEpgManager;
import tvos.tv.TManager;

/**
 * TTvEpgManager: a class include a series of method to 
 *                get the epg information of current channel.
 */
public class TTvEpgManager {
    /**
     * Static, but only the constructor writes it, and the singleton runs the constructor once.
     */
    private static TEpgManager mTEpgManager = null;
    private static TTvEpgManager sInstance = null;
    
    private TTvEpgManager(Context context) {
        mTEpgManager = TManager.getInstance(context).getEpgManager();
    }
    
    /**
     * Only the first call's context is used. Later calls return the cached instance.
     */
    public static TTvEpgManager getInstance(Context context) {
        
        if (sInstance == null) {
            synchronized (TTvEpgManager.class) {
                if (sInstance == null) {
                    sInstance = new TTvEpgManager(context);
                }
            }
        }
        
        return sInstance;
    }
    
    /**
     * Get the epg update status
     */
    public boolean getEpgUpdateStatus() {
        return mTEpgManager.isEpgUpdated();
    }
    
    /**
     * Times are passed straight through; nothing here checks that timeStart comes before timeEnd.
     */
    public int getEventCount(int dvbServiceId, long timeStart,  long timeEnd) {
        return mTEpgManager.getEventCount(dvbServiceId, timeStart, timeEnd);
    }
    
    /**
     * get the description info of the current program.
     * @param dvbServiceId: the current service's id.
     * @param time: time of day,hour 
     * @param type
     */
    public String getEventDescriptor(int dvbServiceId, Time time,  EnTCLEpgDescriptionType type) {
        return mTEpgManager.getEventDescriptor(dvbServiceId, time,   type);
    }
    
    /**
     * Get the epg info.
     * @param dvbServiceId: the service id of current channel.
     * @param start: start time, from 00:00:00 1970-01-01 UTC (Greenwich Mean Time) till now.
     * @param end: end time,  from 00:00:00 1970-01-01 UTC (Greenwich Mean Time) till now.
     * @param maxCount
     */
    public ArrayList getEventInfo(int dvbServiceId, long start, long end, int maxCount) {
        // Returns an untyped ArrayList straight from TEpgManager.getEvents, so callers cast the
        // elements themselves. maxCount is passed through unchanged.
        return mTEpgManager.getEvents(dvbServiceId, start, end, maxCount);
    }
    
    /**
     * Get the presentation or following event info of current channel.
     * @param dvbServiceId: the service id of current channel.
     * @param following: the following mode. Passed in true is the following event.
     */
    public PresentFollowingEventInfo getPresentFollowingEventInfo(int dvbServiceId, boolean following, EnTCLEpgDescriptionType type)  {
        return mTEpgManager.getPFEvent(dvbServiceId, following, type);
    }

}
