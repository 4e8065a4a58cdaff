/*
 * Receives EPG update events, marks the owning DtvEpgProxy as updated, and relays each event's
 * reason and channel id to every client registered in DtvEpgProxy's static callback list.
 */
package com.ralsadex.tvservice.proxy;

import android.os.RemoteException;

import com.ralsadex.tosapi.listener.OnDtvEpgUpdateListener;
import com.ralsadex.tosapi.model.DtvEpgUpdateEvent;

import tvos.tv.TUtils;

public class DtvEpgUpdateListener
    implements OnDtvEpgUpdateListener
{
  final DtvEpgProxy proxy;
  
  public DtvEpgUpdateListener(DtvEpgProxy proxy)
  {
    this.proxy = proxy;
  }
  
  @Override
  public void onEpgUpdate(DtvEpgUpdateEvent event)
  {
    TUtils.logd("DtvEpgProxy", "eventServiceNotifyUpdate");
    if (event != null)
    {
      int reason = event.getReason();
      int channelId = event.getChannelId();
      TUtils.logd("DtvEpgProxy", "reason" + reason + ";channelId =" + channelId);
      this.proxy.setEpgUpdateStatus(true);
      // beginBroadcast and finishBroadcast must be paired and not nested, so broadcasts are
      // serialized on the class lock; a RemoteException from one client is printed and the loop
      // continues.
      synchronized (DtvEpgProxy.class)
      {
        int count = DtvEpgProxy.mDtvEpgUpdateListener.beginBroadcast();
        for (int i = 0; i < count; i++) {
          try
          {
            DtvEpgProxy.mDtvEpgUpdateListener.getBroadcastItem(i).onEpgUpdate(reason, channelId);
          }
          catch (RemoteException e)
          {
            e.printStackTrace();
          }
        }
        DtvEpgProxy.mDtvEpgUpdateListener.finishBroadcast();
      }
      
    }
  }
}
