/*
 * Serves electronic programme guide data to remote clients through an AIDL stub, created lazily as
 * a singleton by getInstance. Each query fetches the EPG channel list from DtvEpgApi, checks
 * prog_index against it, and uses only entries that are DvbChannelInfo. It then asks DtvEpgApi for
 * an event count, events or a descriptor and converts the result to EpgEventInfo,
 * PresentFollowingEventInfo or a string. The event queries reuse the instance lists events and
 * desevents, which are cleared and refilled on each call. Construction registers a
 * DtvEpgUpdateListener that raises epgUpdateStatus and forwards updates to the clients in the
 * static callback list.
 */
package com.ralsadex.tvservice.proxy;

import android.os.RemoteCallbackList;

import com.ralsadex.tosapi.common.ChannelCommon;
import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tosapi.dtv.DtvEpgApi;
import com.ralsadex.tosapi.listener.EventNotify;
import com.ralsadex.tosapi.model.ChannelInfo;
import com.ralsadex.tosapi.model.DvbChannelInfo;
import com.ralsadex.tosapi.model.EventInfo;
import com.ralsadex.tvmanager.IDtvEpgUpdateListener;
import com.ralsadex.tvmanager.aidl.IDtvEpgProxy;
import com.ralsadex.tvmanager.vo.EnTCLEpgDescriptionType;
import com.ralsadex.tvmanager.vo.EpgEventInfo;
import com.ralsadex.tvmanager.vo.PresentFollowingEventInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import tvos.tv.TUtils;

public class DtvEpgProxy
  extends IDtvEpgProxy.Stub
{
  private static final String TAG = "DtvEpgProxy";
  /**
   * Static so DtvEpgUpdateListener can broadcast to it directly; it is filled only through
   * registerDtvEpgUpdateListener, and RemoteCallbackList drops clients whose process dies.
   */
  static final RemoteCallbackList<IDtvEpgUpdateListener> mDtvEpgUpdateListener = new RemoteCallbackList();
  /**
   * volatile so the double-checked locking in getInstance publishes a fully built instance to
   * other threads.
   */
  private static volatile DtvEpgProxy sInstance;
  private static TvChannelApi mTvChannelApi;
  protected DtvEpgApi mDtvEpgApi = null;
  /**
   * Set to true by DtvEpgUpdateListener when an EPG update arrives; read through
   * getEpgUpdateStatus.
   */
  private boolean epgUpdateStatus = false;
  /**
   * Index of the last channel whose schedule getEventDescriptor loaded; -1 until then.
   */
  private int prevEventIndx = -1;
  /**
   * Set and read only through the protected accessors below; -1 until set, while prevIndx starts
   * at 0.
   */
  private int currIndx = -1;
  private int prevIndx;
  
  public DtvEpgProxy()
  {
    TUtils.logd("DtvEpgProxy", "DtvEpgProxy...");
    this.events = new ArrayList();
    this.desevents = new ArrayList();
    this.mDtvEpgApi = DtvEpgApi.getInstance();
    mTvChannelApi = TvChannelApi.getInstance();
    // Each construction registers its own listener; going through getInstance keeps this to one
    // registration.
    EventNotify.registerDtvEpgUpdateListener(new DtvEpgUpdateListener(this));
  }
  
  public static DtvEpgProxy getInstance()
  {
    // The first check skips the lock once the instance exists; the second, inside the lock, stops
    // two threads that both saw null from building two instances.
    if (sInstance == null) {
      synchronized (DtvEpgProxy.class)
      {
        if (sInstance == null) {
          sInstance = new DtvEpgProxy();
        }
      }
    }
    return sInstance;
  }
  
  private int getPrevEventIndex()
  {
    return this.prevEventIndx;
  }
  
  private void setPrevEventIndex(int value)
  {
    this.prevEventIndx = value;
  }
  
  protected int getCurrentIndex()
  {
    return this.currIndx;
  }
  
  public boolean getEpgUpdateStatus()
  {
    return this.epgUpdateStatus;
  }
  
  public int getEventCount(int prog_index, long baseTime, long endTime)
  {
    int count = 0;
    TUtils.logd("DtvEpgProxy", "getEventCount ==============================");
    


    TUtils.logd("DtvEpgProxy", "Epg prog_index is  " + prog_index);
    TUtils.logd("DtvEpgProxy", "Epg baseTime time is  " + baseTime);
    



    // A negative endTime returns 0 without reading the channel list.
    if (endTime >= 0L)
    {
      List<ChannelInfo> channelList = this.mDtvEpgApi.getEpgChList();
      DvbChannelInfo dvbChannel;
      if (channelList != null)
      {
        if (channelList.size() > 0)
        {
          // An out-of-range index returns 0, the same result as a channel with no events; a
          // non-DVB entry also leaves count at 0.
          if ((prog_index >= channelList.size()) || (prog_index < 0))
          {
            TUtils.logd("DtvEpgProxy", "Invalid index in getEventCount!");
            return count;
          }
          ChannelInfo channelInfo = channelList.get(prog_index);
          if ((channelInfo != null) && ((channelInfo instanceof DvbChannelInfo)))
          {
            dvbChannel = (DvbChannelInfo)channelInfo;
            if (dvbChannel != null)
            {
              count = this.mDtvEpgApi.getEventsCount(dvbChannel, baseTime, endTime);
              
              TUtils.logd("DtvEpgProxy", "getEventCount is " + count);
            }
          }
        }
        else
        {
          TUtils.logd("DtvEpgProxy", " getEventCount channelList size is 0");
        }
      }
      else {
        TUtils.logd("DtvEpgProxy", "channelList is null");
      }
      TUtils.logd("DtvEpgProxy", "getEventCount baseTime is " + baseTime + " events count is " + count + ", program index is " + prog_index);
    }
    


    return count;
  }
  
  private String mDescriptor = " ";
  private List desevents;
  
  /**
   * Returns the detail descriptor of the event airing at baseTime, searching that channel's
   * schedule from baseTime to the end of the sixth day after it. Returns null for an out-of-range
   * index, " " for a negative computed end, and "" when no event covers baseTime, the channel list
   * is null or empty, the entry is not DVB, or descriptorType is not the short type.
   */
  public synchronized String getEventDescriptor(int prog_index, long baseTime, int descriptorType)
  {
    String descriptor = null;
    long endTime = 0L;
    
    List<ChannelInfo> channelList = null;
    TUtils.logd("DtvEpgProxy", "getEventDescriptor prog_index is  " + prog_index + "baseTime time is  " + baseTime);
    



    Date date = new Date(baseTime);
    // End of baseTime's day in the default time zone, e.g. a baseTime at 10:00 on day D gives D
    // 23:59:59.
    String timeStr = new SimpleDateFormat("yyyy-MM-dd").format(date) + " 23:59:59";
    TUtils.logd("DtvEpgProxy", "end tim is " + timeStr);
    SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    DvbChannelInfo dvbChannel = new DvbChannelInfo();
    try
    {
      // If parsing fails, endTime stays 0 and the window end becomes 518400000 ms after the epoch.
      endTime = fmt.parse(timeStr).getTime();
    }
    catch (ParseException e)
    {
      e.printStackTrace();
    }
    // 518400000 ms is 6 x 86400000, six days, so D 23:59:59 becomes D+6 23:59:59, a seven-day
    // window counting day D.
    endTime += 518400000L;
    TUtils.logd("DtvEpgProxy", "Epg endTime time is  " + endTime);
    if (endTime < 0L)
    {
      return " ";
    }
    channelList = this.mDtvEpgApi.getEpgChList();
    // Cleared before the checks, so a null or empty list or a non-DVB entry leaves desevents empty
    // and the search below finds nothing.
    this.desevents.clear();
    if (channelList != null)
    {
      if (channelList.size() > 0)
      {
        if ((prog_index >= channelList.size()) || (prog_index < 0))
        {
          TUtils.logd("DtvEpgProxy", "Invalid index in getEventDescriptor!");
          return null;
        }
        ChannelInfo channelInfo = channelList.get(prog_index);
        if ((channelInfo != null) && ((channelInfo instanceof DvbChannelInfo)))
        {
          dvbChannel = (DvbChannelInfo)channelInfo;
          if (dvbChannel != null)
          {
            this.mDtvEpgApi.getScheduleEvents(dvbChannel, baseTime, endTime, this.desevents, 0);
            
            setPrevEventIndex(prog_index);
            TUtils.logd("DtvEpgProxy", "getEventDescriptor getScheduleEvents size is " + this.desevents.size() + "====================");
          }
        }
      }
      else
      {
        TUtils.logd("DtvEpgProxy", " getEventDescriptor channelList size is 0 or prog_index is same!");
      }
    }
    else {
      TUtils.logd("DtvEpgProxy", "channelList is null");
    }
    this.mDescriptor = "";
    // Only the short type is searched; any other type returns the empty string set just above.
    if (descriptorType == EnTCLEpgDescriptionType.EN_TCL_SHORT.ordinal()) {
      if (this.desevents.size() > 0)
      {
        for (int i = 0; i < this.desevents.size(); i++) {
          // Picks the first event with start <= baseTime < start + duration, e.g. start 1000 and
          // duration 500 match baseTime 1000 through 1499 but not 1500.
          if (((EventInfo)this.desevents.get(i)).getStartTime() <= baseTime)
          {
            long eventTime = ((EventInfo)this.desevents.get(i)).getStartTime();
            
            if (eventTime + ((EventInfo)this.desevents.get(i)).getDuration() > baseTime)
            {
              // dvbChannel here is the list entry, since desevents is non-empty only after the DVB
              // branch above filled it.
              this.mDescriptor = this.mDtvEpgApi.getEventDetailDescriptor(dvbChannel, (EventInfo)this.desevents.get(i));
              
              TUtils.logd("DtvEpgProxy", "epgEventInfo  mDescriptor is " + this.mDescriptor);
              break;
            }
          }
        }
      }
      else
      {
        TUtils.logd("DtvEpgProxy", " getEventDescriptor events size is 0");
      }
    }
    descriptor = this.mDescriptor;
    
    TUtils.logd("DtvEpgProxy", "getEventDescriptor descriptor  is " + descriptor);
    

    return descriptor;
  }
  
  private List events;
  
  /**
   * Converts one channel's schedule events between startTime and endTime into EpgEventInfo
   * objects. Returns null for an out-of-range index, and an empty list for a null or empty channel
   * list, a negative endTime or a non-DVB entry.
   */
  public synchronized List getEventInfo(int prog_index, long startTime, long endTime, int maxEventInfoCount)
  {
    boolean isSrambled = false;
    
    List<EpgEventInfo> epgEventInfos = new ArrayList();
    List<ChannelInfo> channelList = null;
    
    channelList = this.mDtvEpgApi.getEpgChList();
    // events is shared with getPresentFollowingEventInfo. It is cleared here, refilled below for a
    // DVB channel, then read.
    this.events.clear();
    if (channelList != null)
    {
      if (channelList.size() > 0)
      {
        if ((prog_index >= channelList.size()) || (prog_index < 0))
        {
          TUtils.logd("DtvEpgProxy", "Invalid index in getEventInfo!");
          return null;
        }
        TUtils.logd("DtvEpgProxy", "getEventInfo current time  is " + startTime + "prog_index is " + prog_index);
        
        // endTime 0 replaces startTime with the current time but leaves endTime at 0, which is
        // then passed to getScheduleEvents as it is.
        if (endTime == 0L)
        {
          startTime = System.currentTimeMillis();
          
          TUtils.logd("DtvEpgProxy", "Epg startTime time is  " + startTime);
          
          TUtils.logd("DtvEpgProxy", "Epg endTime time is  " + endTime);
        }
        



        // Reached only with a non-empty channel list; with a null or empty list the method still
        // returns an empty list through the logging branches.
        if (endTime < 0L) {
          return epgEventInfos;
        }
        ChannelInfo channelInfo = channelList.get(prog_index);
        if ((channelInfo != null) && ((channelInfo instanceof DvbChannelInfo)))
        {
          DvbChannelInfo dvbChannel = (DvbChannelInfo)channelInfo;
          if (dvbChannel != null)
          {
            
            TUtils.logd("DtvEpgProxy", "getEventInfo prog_index is " + prog_index + "=====================");
            // Scrambled when the SB_VNET_SCRAMBLED bit of the option mask is set; the same flag is
            // copied onto every returned event.
            isSrambled = (channelList.get(prog_index).getOptionMask() & ChannelCommon.SB_VNET_SCRAMBLED) > 0;
            
            this.mDtvEpgApi.getScheduleEvents(dvbChannel, startTime, endTime, this.events, maxEventInfoCount);
            
            TUtils.logd("DtvEpgProxy", "getEventInfo getScheduleEvents size is " + this.events.size() + "====================");
          }
        }
      }
      else
      {
        TUtils.logd("DtvEpgProxy", " getEventInfo channelList size is 0");
      }
    }
    else {
      TUtils.logd("DtvEpgProxy", "channelList is null");
    }
    TUtils.logd("DtvEpgProxy", "getEventInfo ==============================");
    



    TUtils.logd("DtvEpgProxy", "Epg baseTime time is  " + startTime);
    




    TUtils.logd("DtvEpgProxy", "Epg maxEventInfoCount is " + maxEventInfoCount);
    if (this.events.size() > 0)
    {
      int size = this.events.size();
      for (int i = 0; i < size; i++)
      {
        // Computed only for the log lines below.
        long endTime2 = ((EventInfo)this.events.get(i)).getStartTime() + ((EventInfo)this.events.get(i)).getDuration();
        
        TUtils.logd("DtvEpgProxy", "Epg start time is  " + ((EventInfo)this.events.get(i)).getStartTime());
        
        TUtils.logd("DtvEpgProxy", "Epg Duration time is  " + ((EventInfo)this.events.get(i)).getDuration());
        TUtils.logd("DtvEpgProxy", "Epg compare time is  " + endTime2);
        // Keeps indexes 0 through maxEventInfoCount, so up to maxEventInfoCount + 1 entries, e.g.
        // 3 keeps at most 4; later entries are still logged but not returned.
        if (i < maxEventInfoCount + 1)
        {
          TUtils.logd("DtvEpgProxy", "Epg compare time is  " + endTime2);
          
          EpgEventInfo epgEventInfo = new EpgEventInfo();
          epgEventInfo.startTime = ((EventInfo)this.events.get(i)).getStartTime();
          // End is start plus duration, e.g. start 1000 and duration 500 give 1500.
          epgEventInfo.endTime = (((EventInfo)this.events.get(i)).getStartTime() + ((EventInfo)this.events.get(i)).getDuration());
          epgEventInfo.durationTime = ((EventInfo)this.events.get(i)).getDuration();
          epgEventInfo.name = ((EventInfo)this.events.get(i)).getEventTitle();
          epgEventInfo.eventId = ((EventInfo)this.events.get(i)).getEventId();
          epgEventInfo.isScrambled = isSrambled;
          



          // parentalRating is fixed at 1; the event's own rate goes in parental_rate.
          epgEventInfo.parentalRating = 1;
          epgEventInfo.parental_rate = ((EventInfo)this.events.get(i)).getParentalRate();
          epgEventInfo.genre = ((EventInfo)this.events.get(i)).getGenre();
          epgEventInfo.subtitle_state = ((EventInfo)this.events.get(i)).getSubtitleState();
          
          epgEventInfo.teletext_state = ((EventInfo)this.events.get(i)).getTeletextState();
          
          epgEventInfo.hard_hearing_state = ((EventInfo)this.events.get(i)).getHardHearingState();
          
          epgEventInfo.channelIndex = prog_index;
          TUtils.logd("DtvEpgProxy", "Epg title is  " + ((EventInfo)this.events.get(i)).getEventTitle());
          
          epgEventInfos.add(epgEventInfo);
        }
      }
    }
    else
    {
      TUtils.logd("DtvEpgProxy", " getEventInfo events size is 0");
    }
    return epgEventInfos;
  }
  
  /**
   * Returns the present event when isPresent is true, otherwise the following one, taken from
   * getPFEvents and wrapped in a new PresentFollowingEventInfo; reserved is not read. Returns null
   * for an out-of-range index, and a wrapper whose epgEventInfo is not set here when the needed
   * entry is missing.
   */
  public synchronized PresentFollowingEventInfo getPresentFollowingEventInfo(int prog_index, boolean isPresent, int reserved)
  {
    List<ChannelInfo> channelList = null;
    channelList = this.mDtvEpgApi.getEpgChList();
    boolean isSrambled = false;
    
    TUtils.logd("DtvEpgProxy", "getPresentFollowingEventInfo prog_index　prog_index is  " + prog_index + "　present is " + isPresent);
    





    PresentFollowingEventInfo presentFollowingEventInfo = new PresentFollowingEventInfo();
    EpgEventInfo epgEventInfo = new EpgEventInfo();
    // Shares events with getEventInfo; both are synchronized on the same instance, so one call
    // cannot clear the list while the other reads it.
    this.events.clear();
    if (channelList != null)
    {
      TUtils.logd("DtvEpgProxy", "PF  channelList is" + channelList.size() + " prog_index is" + prog_index);
      if (channelList.size() > 0)
      {
        if ((prog_index >= channelList.size()) || (prog_index < 0))
        {
          TUtils.logd("DtvEpgProxy", "Invlid index in getPresentFollowingEventInfo!");
          return null;
        }
        ChannelInfo channelInfo = channelList.get(prog_index);
        if ((channelInfo != null) && ((channelInfo instanceof DvbChannelInfo)))
        {
          DvbChannelInfo dvbChannel = (DvbChannelInfo)channelInfo;
          
          if (dvbChannel != null)
          {
            isSrambled = (channelList.get(prog_index).getOptionMask() & ChannelCommon.SB_VNET_SCRAMBLED) > 0;
            
            this.mDtvEpgApi.getPFEvents(dvbChannel, this.events);
            TUtils.logd("DtvEpgProxy", "PresentFollowingEventInfo getPFEvents size is " + this.events.size() + "====================");
          }
        }
      } else {
        TUtils.logd("DtvEpgProxy", " getPresentFollowingEventInfo channelList size is 0");
      }
    } else {
      TUtils.logd("DtvEpgProxy", "channelList is null");
    }
    if (isPresent)
    {
      // The present event is index 0 of the entries getPFEvents filled.
      if ((this.events != null) && (this.events.size() > 0))
      {
        TUtils.logd("DtvEpgProxy", "PresentFollowingEventInfo present is 0");
        epgEventInfo.startTime = ((EventInfo)this.events.get(0)).getStartTime();
        epgEventInfo.endTime = (((EventInfo)this.events.get(0)).getStartTime() + ((EventInfo)this.events.get(0)).getDuration());
        epgEventInfo.durationTime = ((EventInfo)this.events.get(0)).getDuration();
        epgEventInfo.name = ((EventInfo)this.events.get(0)).getEventTitle();
        epgEventInfo.eventId = ((EventInfo)this.events.get(0)).getEventId();
        epgEventInfo.isScrambled = isSrambled;
        



        epgEventInfo.parentalRating = 1;
        epgEventInfo.parental_rate = ((EventInfo)this.events.get(0)).getParentalRate();
        epgEventInfo.genre = ((EventInfo)this.events.get(0)).getGenre();
        epgEventInfo.subtitle_state = ((EventInfo)this.events.get(0)).getSubtitleState();
        
        epgEventInfo.teletext_state = ((EventInfo)this.events.get(0)).getTeletextState();
        
        epgEventInfo.hard_hearing_state = ((EventInfo)this.events.get(0)).getHardHearingState();
        
        epgEventInfo.channelIndex = prog_index;
        presentFollowingEventInfo.epgEventInfo = epgEventInfo;

      }
      else
      {
        TUtils.logd("DtvEpgProxy", " getPresentFollowingEventInfo events size is 0");
      }
    }
    // the following event sits at index 1, so it needs at least two entries
    else if ((this.events != null) && (this.events.size() > 1))
    {
      TUtils.logd("DtvEpgProxy", "PresentFollowingEventInfo present is 1");
      epgEventInfo.startTime = ((EventInfo)this.events.get(1)).getStartTime();
      TUtils.logd("DtvEpgProxy", "epgEventInfo  startTime is " + epgEventInfo.startTime);
      epgEventInfo.endTime = (((EventInfo)this.events.get(1)).getStartTime() + ((EventInfo)this.events.get(1)).getDuration());
      
      TUtils.logd("DtvEpgProxy", "epgEventInfo  endTime is " + epgEventInfo.endTime);
      epgEventInfo.durationTime = ((EventInfo)this.events.get(1)).getDuration();
      
      TUtils.logd("DtvEpgProxy", "epgEventInfo  endTime is " + epgEventInfo.durationTime);
      epgEventInfo.name = ((EventInfo)this.events.get(1)).getEventTitle();
      TUtils.logd("DtvEpgProxy", "epgEventInfo  endTime is " + epgEventInfo.name);
      epgEventInfo.eventId = ((EventInfo)this.events.get(1)).getEventId();
      TUtils.logd("DtvEpgProxy", "epgEventInfo  eventId is " + epgEventInfo.eventId);
      epgEventInfo.isScrambled = isSrambled;
      TUtils.logd("DtvEpgProxy", "epgEventInfo  isScrambled is " + epgEventInfo.isScrambled);
      
      epgEventInfo.parentalRating = 1;
      TUtils.logd("DtvEpgProxy", "epgEventInfo  parentalRating is " + epgEventInfo.parentalRating);
      epgEventInfo.parental_rate = ((EventInfo)this.events.get(1)).getParentalRate();
      epgEventInfo.genre = ((EventInfo)this.events.get(1)).getGenre();
      epgEventInfo.subtitle_state = ((EventInfo)this.events.get(1)).getSubtitleState();
      
      epgEventInfo.teletext_state = ((EventInfo)this.events.get(1)).getTeletextState();
      
      epgEventInfo.hard_hearing_state = ((EventInfo)this.events.get(1)).getHardHearingState();
      
      epgEventInfo.channelIndex = prog_index;
      presentFollowingEventInfo.epgEventInfo = epgEventInfo;

    }
    else
    {
      TUtils.logd("DtvEpgProxy", " getPresentFollowingEventInfo events size is 0");
    }
    return presentFollowingEventInfo;
  }
  
  protected int getPreviousIndex()
  {
    return this.prevIndx;
  }
  
  /**
   * Asks for the short descriptor of an EventInfo that carries only an event id, taken from
   * service_id. Returns null on a null or empty channel list, a bad index, or a non-DVB channel.
   */
  public String getShortDescription(int prog_index, int service_id)
  {
    String shortDescriptor = null;
    List<ChannelInfo> channelList = null;
    // Replaced by the list entry before any API call; this fresh object is never passed on.
    DvbChannelInfo dvbChannel = new DvbChannelInfo();
    channelList = this.mDtvEpgApi.getEpgChList();
    EventInfo event = new EventInfo();
    event.setEventId(service_id);
    if ((channelList != null) && (channelList.size() > 0))
    {
      if ((prog_index >= channelList.size()) || (prog_index < 0))
      {
        TUtils.logd("DtvEpgProxy", "Invalid index in getShortDescription!");
        return shortDescriptor;
      }
      ChannelInfo channelInfo = channelList.get(prog_index);
      if ((channelInfo != null) && ((channelInfo instanceof DvbChannelInfo)))
      {
        dvbChannel = (DvbChannelInfo)channelInfo;
        if (dvbChannel != null) {
          shortDescriptor = this.mDtvEpgApi.getEventShortDescriptor(dvbChannel, event);
        }
      }
    }
    return shortDescriptor;
  }
  
  /**
   * key is not read and a null listener is ignored; registered listeners receive every broadcast
   * made by DtvEpgUpdateListener.
   */
  @Override
  public void registerDtvEpgUpdateListener(String key, IDtvEpgUpdateListener listener)
  {
    TUtils.logd("DtvEpgProxy", "registerDtvEpgUpdateListener...");
    if (null != listener) {
      mDtvEpgUpdateListener.register(listener);
    }
  }
  
  /**
   * key is not read and a null listener is ignored; unregistering removes the listener from later
   * broadcasts.
   */
  @Override
  public void unregisterDtvEpgUpdateListener(String key, IDtvEpgUpdateListener listener)
  {
    TUtils.logd("DtvEpgProxy", "unregisterDtvEpgUpdateListener...");
    if (null != listener) {
      mDtvEpgUpdateListener.unregister(listener);
    }
  }
  
  protected void setCurrentIndex(int value)
  {
    this.currIndx = value;
  }
  
  /**
   * Called by DtvEpgUpdateListener with true on each update.
   */
  protected void setEpgUpdateStatus(boolean value)
  {
    this.epgUpdateStatus = value;
  }
  
  protected void setPreviousIndex(int value)
  {
    this.prevIndx = value;
  }
}
