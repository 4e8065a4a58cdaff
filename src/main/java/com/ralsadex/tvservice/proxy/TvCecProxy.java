/*
 * Wraps the platform TvCecApi singleton so service code can query and control CEC devices through
 * one shared proxy. Each public method checks that the API is present, forwards the call, and
 * swallows any exception, so callers receive a fallback value (false, 0, -1, an empty list or a
 * default config) when the call fails. Config and device objects are copied field by field between
 * the tosapi model types and the tvmanager types. Creating the instance registers a TvCecListener
 * with EventNotify. That listener sends each CEC event as a broadcast and then to the remote
 * listeners added through registerCecListener.
 */
package com.ralsadex.tvservice.proxy;

import android.content.Context;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.ralsadex.tosapi.atv.TvCecApi;
import com.ralsadex.tosapi.listener.EventNotify;
import com.ralsadex.tosapi.listener.OnTvCecListener;
import com.ralsadex.tvmanager.ITvCecListener;
import com.ralsadex.tvmanager.vo.CecConfigInfo;
import com.ralsadex.tvmanager.vo.CecDeviceInfo;
import com.ralsadex.tvservice.BroadcastProxy;

import java.util.ArrayList;
import java.util.List;

import tvos.tv.TUtils;

public class TvCecProxy {
	/**
	 * Static, but assigned in the constructor, so it stays null until getInstance has run once;
	 * every method checks it before use.
	 */
	private static TvCecApi tvCecApi;
	private Context mContext;
	private static TvCecProxy sInstance;
	/**
	 * Holds remote ITvCecListener binders for the event fan-out; the same static list serves
	 * register, unregister and onCecNotify.
	 */
	final static RemoteCallbackList<ITvCecListener> mCecRemoteCallback = new RemoteCallbackList<ITvCecListener>();
	private final static String TAG = "TvCecProxy";

	private TvCecProxy(Context context) {
		mContext = context;
		tvCecApi = TvCecApi.getInstance();
		EventNotify.registerTvCecListener(new TvCecListener());
	}

	/**
	 * Only the context from the first call is kept; contexts passed on later calls are ignored.
	 */
	public static TvCecProxy getInstance(Context context) {
		if (sInstance == null) {
			synchronized (TvCecProxy.class) {
				if (sInstance == null) {
					sInstance = new TvCecProxy(context);
				}
			}
		}
		return sInstance;
	}

	public void cecPassThrough(int keyCode) {
		try {
			if (tvCecApi != null) {
				tvCecApi.cecPassThrough(keyCode);
			}
		} catch (Exception e) {
		}
	}

	public void cecPowerOnDeviceByNum(int deviceNum) {
		try {
			if (tvCecApi != null) {
				tvCecApi.cecPowerOnDeviceByNum(deviceNum);
			}
		} catch (Exception e) {
		}
	}

	public void cecStandbyDeviceByNum(int deviceNum) {
		try {
			if (tvCecApi != null) {
				tvCecApi.cecStandbyDeviceByNum(deviceNum);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * A failed or skipped call returns false, which looks the same as the amplifier being off.
	 */
	public boolean getCecAmplifierStatus(int deviceNum) {
		boolean result = false;
		try {
			if (tvCecApi != null) {
				result = tvCecApi.getCecAmplifierStatus(deviceNum);
			}
		} catch (Exception e) {
		}
		return result;
	}

	public CecConfigInfo getCecConfiguration() {
		// Starts from a default-constructed config, so callers get a non-null object even when the
		// API is missing or returns null.
		CecConfigInfo result = new CecConfigInfo();
		try {
			if (tvCecApi != null) {
				com.ralsadex.tosapi.model.CecConfigInfo configInfo = tvCecApi.getCecConfiguration();
				if (configInfo != null) {
					result.autoPowerOn = configInfo.getAutoPowerOn();
					result.autoStandby = configInfo.getAutoStandby();
				}
			}
		} catch (Exception e) {
		}
		return result;
	}

	public List getCecDeviceInfo() {
		List<CecDeviceInfo> result = new ArrayList();
		try {
			if (tvCecApi != null) {
				List<com.ralsadex.tosapi.model.CecDeviceInfo> cecList = tvCecApi.getCecDeviceInfo();
				boolean flag = (cecList != null) & (cecList.size() > 0);
				if (flag) {
					// Each source entry becomes a new tvmanager CecDeviceInfo; if an exception
					// occurs partway, the devices converted so far are still returned.
					for (int i = 0; i < cecList.size(); i++) {
						CecDeviceInfo info = new CecDeviceInfo();
						com.ralsadex.tosapi.model.CecDeviceInfo cecDInfo = cecList.get(i);
						info.devLogAddr = cecDInfo.getDevLogAddr();
						info.devName = cecDInfo.getDevName();
						info.devNum = cecDInfo.getDevNum();
						info.devPhyAddr = cecDInfo.getDevPhyAddr();
						info.devType = cecDInfo.getDevType();
						result.add(info);
					}
				}
			}
		} catch (Exception e) {
		}
		return result;
	}

	public int getCecDeviceTotalNum() {
		int result = 0;
		try {
			if (tvCecApi != null) {
				result = tvCecApi.getCecDeviceTotalNum();
			}
		} catch (Exception e) {
		}
		return result;
	}

	public int getId() {
		// -1 is the fallback when the API is absent or throws, so it cannot be told apart from a
		// real -1 result.
		int result = -1;
		try {
			if (tvCecApi != null) {
				result = tvCecApi.getId();
			}
		} catch (Exception e) {
		}
		return result;
	}

	public int getVolume() {
		int result = -1;
		try {
			if (tvCecApi != null) {
				result = tvCecApi.getVolume();
			}
		} catch (Exception e) {
		}
		return result;
	}

	public boolean isMute() {
		boolean result = false;
		try {
			if (tvCecApi != null) {
				result = tvCecApi.isMute();
			}
		} catch (Exception e) {
		}
		return result;
	}

	public boolean isSupportARC() {
		boolean result = false;
		try {
			if (tvCecApi != null) {
				result = tvCecApi.isSupportARC();
			}
		} catch (Exception e) {
		}
		return result;
	}

	public boolean isTLinkEnable() {
		boolean result = false;
		try {
			if (tvCecApi != null) {
				result = tvCecApi.isTLinkEnable();
			}
		} catch (Exception e) {
		}
		return result;
	}

	public void registerCecListener(ITvCecListener listener) {
		TUtils.logd(TAG, "registerCecListener:" + listener);
		// A null listener is only logged and never reaches the callback list.
		if (listener != null) {
			mCecRemoteCallback.register(listener);
		}
	}

	public void setCecAmplifierStatus(int deviceNum, boolean on) {
		try {
			if (tvCecApi != null) {
				tvCecApi.setCecAmplifierStatus(deviceNum, on);
			}
		} catch (Exception e) {
		}
	}

	public void setCecConfiguration(CecConfigInfo config) {
		try {
			// A null config means nothing is sent; otherwise only the auto power-on and auto
			// standby fields are copied across.
			if ((tvCecApi != null) && (config != null)) {
				com.ralsadex.tosapi.model.CecConfigInfo configInfo = new com.ralsadex.tosapi.model.CecConfigInfo();
				configInfo.setAutoPowerOn(config.autoPowerOn);
				configInfo.setAutoStandby(config.autoStandby);

				tvCecApi.setCecConfiguration(configInfo);
			}
		} catch (Exception e) {
		}
	}

	public void setTLinkEnable(boolean enable) {
		try {
			if (tvCecApi != null) {
				tvCecApi.setTLinkEnable(enable);
			}
		} catch (Exception e) {
		}
	}

	public void switchPvrRecordingToCec(boolean enable) {
		try {
			if (tvCecApi != null) {
				tvCecApi.switchPvrRecordingToCec(enable);
			}
		} catch (Exception e) {
		}
	}

	public void unregisterCecListener(ITvCecListener listener) {
		TUtils.logd(TAG, "unregisterCecListener:" + listener);
		if (listener != null) {
			mCecRemoteCallback.unregister(listener);
		}
	}

	/**
	 * Forwards CEC events from the native layer to every registered remote listener.
	 */
	public class TvCecListener implements OnTvCecListener {

		@Override
		public void onCecNotify(int what, int val1, int val2) {
			TUtils.logd("TvCecProxy", "CecListener:" + mCecRemoteCallback);
			// The broadcast is sent before the remote callbacks, and it is sent even when no
			// remote listener is registered.
			BroadcastProxy.getInstance(mContext).sendBroadcastForCec(what, val1, val2);
			if (mCecRemoteCallback != null)
				synchronized (TvCecProxy.class) {
					int N = mCecRemoteCallback.beginBroadcast();
					for (int i = 0; i < N; i++) {
						try {
							mCecRemoteCallback.getBroadcastItem(i).onCecNotify(what, val1, val2);
						} catch (RemoteException e) {
							e.printStackTrace();
						}
					}
					// Pairs with beginBroadcast; if it were skipped, the next beginBroadcast would
					// fail because the list would still be mid-broadcast.
					mCecRemoteCallback.finishBroadcast();
				}
		}

	}

}
