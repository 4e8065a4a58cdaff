/*
 * Relays each newsflash event from the platform listener to every remote ITtxNewsflashCallback
 * held in the proxy's shared static callback list.
 */
package com.ralsadex.tvservice.proxy;

import android.os.RemoteException;

import com.ralsadex.tosapi.listener.OnTtxNewsflashListener;
import com.ralsadex.tvmanager.ITtxNewsflashCallback;

import tvos.tv.TUtils;

public class DtvTeletextProxy$TtxNewsflashListener implements OnTtxNewsflashListener {
		
		final DtvTeletextProxy proxy;
		
		public DtvTeletextProxy$TtxNewsflashListener(DtvTeletextProxy proxy) {
			this.proxy = proxy;
		}
		
		@Override
		public void OnTtxNewsflash() {
			int n = 0;
			TUtils.logd("DtvTeletextProxy", "jdoe-->onTtxNewsflash");
			if (DtvTeletextProxy.mTtxNewsflashCallback != null) {
				// Broadcasts are serialised on the proxy class because RemoteCallbackList allows
				// only one beginBroadcast at a time, and each must be closed by finishBroadcast.
				synchronized (DtvTeletextProxy.class) {
					n = DtvTeletextProxy.mTtxNewsflashCallback.beginBroadcast();
					TUtils.logd("DtvTeletextProxy", "jdoe-->onTtxNewsflash2222");
					for (int i = 0; i < n; i++) {
						// A RemoteException from one client is caught so the remaining clients are
						// still notified.
						try {
							TUtils.logd("DtvTeletextProxy", "jdoe-->onTtxNewsflash33333");
							((ITtxNewsflashCallback) DtvTeletextProxy.mTtxNewsflashCallback.getBroadcastItem(i))
									.OnTtxNewsflash();
						} catch (RemoteException e) {
							e.printStackTrace();
						}
					}
					DtvTeletextProxy.mTtxNewsflashCallback.finishBroadcast();
				}
			}
		}
		
	}
