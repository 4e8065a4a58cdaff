/*
 * Receives native factory events through FacEventNotify and broadcasts them to every registered
 * client callback.
 */
package com.ralsadex.factory.service;

import android.os.RemoteException;

import com.ralsadex.factory.IFacCommandsListener;
import com.ralsadex.factory.listener.IFacCmdsListener;

import tvos.tv.TUtils;

public class TService$FacCmdsListenerImpl implements IFacCmdsListener {

	final TService service;
	public TService$FacCmdsListenerImpl(TService s) {
		service = s;
	}
	
	@Override
	public boolean onEvent(int msg, int p1, int p2) {
		
		TUtils.logd("TService","enter synchronized FacCmdsListenerImpl,msg="+msg+",p1="+ p1+",p2="+p2);
		// Locking on TService.class keeps broadcasts from overlapping, because RemoteCallbackList
		// allows only one active broadcast at a time. result holds the answer of the last client
		// that returned without a RemoteException, or false if none did.
		synchronized (TService.class) {
			boolean result = false;
			
			int N = TService.clientFacCallbacks.beginBroadcast();
			TUtils.logd("TService", "Broadcast,N:" + N);
			for (int i = 0;i < N;i++) {
				try {
					result = ((IFacCommandsListener) TService.clientFacCallbacks.getBroadcastItem(i)).onEvent(msg, p1, p2);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
			
			TService.clientFacCallbacks.finishBroadcast();
			return result;
		}
	}

}
