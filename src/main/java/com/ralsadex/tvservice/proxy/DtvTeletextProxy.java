/*
 * Wraps the platform teletext API for service clients and fans out newsflash events. One instance
 * is created lazily, and its constructor stores the API handle in a static field and registers a
 * newsflash listener. That listener reads the static callback list that
 * registerTtxNewsflashCallback and unregisterTtxNewsflashCallback fill. Every API call is guarded
 * by a null check and a catch-all, so failures surface only as fallback values such as false, a
 * default enum constant or an empty show state. Int codes become enums only after a range check
 * against each enum's MAX constant.
 */
package com.ralsadex.tvservice.proxy;

import android.content.Context;
import android.os.RemoteCallbackList;

import com.ralsadex.tosapi.dtv.DtvTeletextApi;
import com.ralsadex.tosapi.listener.EventNotify;
import com.ralsadex.tvmanager.ITtxNewsflashCallback;
import com.ralsadex.tvmanager.vo.DtvTeletextShowState;
import com.ralsadex.tvmanager.vo.EnTCLDecPageLanguage;
import com.ralsadex.tvmanager.vo.EnTCLLanguage;
import com.ralsadex.tvmanager.vo.EnTCLTeletextState;

import tvos.tv.TUtils;

public class DtvTeletextProxy {
	
	private static final String TAG = "DtvTeletextProxy";
	private static DtvTeletextProxy sInstance;
	/**
	 * Static and set only by the constructor, so it is null until the first getInstance call.
	 */
	private static DtvTeletextApi dtvTeletextApi;
	
	/**
	 * Package-visible and read by DtvTeletextProxy$TtxNewsflashListener when it broadcasts.
	 */
	static final RemoteCallbackList mTtxNewsflashCallback = new RemoteCallbackList();
	/**
	 * context
	 */
	private Context mContext;
	
	private DtvTeletextProxy (Context context) {
		mContext = context;
		dtvTeletextApi = DtvTeletextApi.getInstance();
		// The singleton keeps this registration to a single constructor run, so each event reaches
		// clients through one listener.
		EventNotify.registerTtxNewsflashListener(new DtvTeletextProxy$TtxNewsflashListener(this));
	}
	
	/**
	 * Only the context from the first call is kept; contexts passed later are ignored.
	 */
	public static DtvTeletextProxy getInstance(Context context) {
		if (sInstance == null) {
			synchronized (DtvTeletextProxy.class) {
				if (sInstance == null) {
					sInstance = new DtvTeletextProxy(context);
				}
			}
		}
		return sInstance;
	}
	
	public void closeTeletext() {
		try {
			if (dtvTeletextApi != null) {
				dtvTeletextApi.closeTeletext();
			}
		} catch (Exception e) {
		}
	}
	
	public EnTCLDecPageLanguage getDecodingLanguage() {
		// Kept when the handle is missing, the call throws or the code is out of range. For
		// example, a code equal to the MAX ordinal fails the upper bound and yields this default,
		// not MAX.
		EnTCLDecPageLanguage result = EnTCLDecPageLanguage.EN_TCL_TELETEXT_LANG_WEST;
		
		try {
			if (dtvTeletextApi != null) {
				int nResult = dtvTeletextApi.getDecodingLanguage();
				if (nResult >= 0 && nResult < EnTCLDecPageLanguage.EN_TCL_TELETEXT_LANG_MAX.ordinal()) {
					result = EnTCLDecPageLanguage.values()[nResult];
				}
			}
		} catch (Exception e) {
		}
		
		return result;
	}
	
	public EnTCLLanguage getTeletextLanguage() {
		// Same fallback rule as getDecodingLanguage, with Chinese as the default.
		EnTCLLanguage result = EnTCLLanguage.EN_TCL_LANGUAGE_CHINESE;
		
		try {
			if (dtvTeletextApi != null) {
				int nResult = dtvTeletextApi.getTeletextLanguage();
				if (nResult >= 0 && nResult < EnTCLLanguage.EN_TCL_LANGUAGE_MAX.ordinal()) {
					result = EnTCLLanguage.values()[nResult];
				}
			}
		} catch (Exception e) {
		}
		
		return result;
	}
	
	public boolean getTeletextNewsFlashState() {
	    boolean result = false;
	    
	    try {
	    	if (dtvTeletextApi != null) {
	    		result = dtvTeletextApi.getTeletextNewsFlashState();
	    	}
	    } catch (Exception e) {
	    }
	    
	    return result;
	}
	
	public DtvTeletextShowState getTeletextShowState() {
		// Created up front so the method never returns null; on failure its fields keep their
		// initial values.
		DtvTeletextShowState dtvTeletextShowState = new DtvTeletextShowState();
		
		try {
			if (dtvTeletextApi != null) {
				// Fully qualified because this platform model shares its simple name with the
				// imported tvmanager DtvTeletextShowState.
				com.ralsadex.tosapi.model.DtvTeletextShowState state = dtvTeletextApi.getTeletextShowState();
				if (state != null) {
					dtvTeletextShowState.cycleSubPageState = state.getCycleSubPageState();
					dtvTeletextShowState.newsFlashState = state.getNewsFlashState();
					dtvTeletextShowState.reVealState = state.getReVealState();
					dtvTeletextShowState.alarmpageState = state.getAlarmPageState();
				}
			}
		} catch (Exception e) {
		}
		
		return dtvTeletextShowState;
	}
	
	public EnTCLTeletextState getTeletextState() {
		// Off is the fallback for a missing handle, an exception or an out-of-range code.
		EnTCLTeletextState result = EnTCLTeletextState.EN_TCL_TEXT_STATE_OFF;
		
		try {
			if (dtvTeletextApi != null) {
				int nResult = dtvTeletextApi.getTeletextState();
				if (nResult >= 0 && nResult < EnTCLTeletextState.EN_TCL_TEXT_STATE_MAX.ordinal()) {
					result = EnTCLTeletextState.values()[nResult];
				}
			}
		} catch (Exception e) {
		}
		
		return result;
	}
	
	public boolean isTeletextAlarmpageAvailable() {
        boolean result = false;
        
        try {
        	if (dtvTeletextApi != null) {
        		result = dtvTeletextApi.isTeletextAlarmpageAvailable();
        	}
        } catch (Exception e) {
        }
        
        return result;
	}
	
	public boolean isTeletextAvailable() {
        boolean result = false;
        
        try {
        	if (dtvTeletextApi != null) {
        		result = dtvTeletextApi.isTeletextAvailable();
        	}
        } catch (Exception e) {
        }
        
        return result;
	}
	
	public boolean isTeletextRevealAvailable() {
        boolean result = false;
        
        try {
        	if (dtvTeletextApi != null) {
        		result = dtvTeletextApi.isTeletextRevealAvailable();
        	}
        } catch (Exception e) {
        }
        
        return result;
	}
	
	public boolean isTeletextSubpateCycleAvailable() {
        boolean result = false;
        
        try {
        	if (dtvTeletextApi != null) {
        		result = dtvTeletextApi.isTeletextSubpateCycleAvailable();
        	}
        } catch (Exception e) {
        }
        
        return result;
	}
	
	/**
	 * The key code reaches the API unchanged, and any error is silently dropped.
	 */
	public void keyHandler(int nKey) {
		try {
			if (dtvTeletextApi != null) {
				dtvTeletextApi.keyHandler(nKey);
			}
		} catch (Exception e) {
		}
	}
	
	public boolean openTeletext() {
		boolean result = false;
		
		try {
			if (dtvTeletextApi != null) {
				result = dtvTeletextApi.openTeletext();
			}
		} catch (Exception e) {
		}
		
		return result;
	}
	
	/**
	 * Null callbacks are ignored, and RemoteCallbackList drops a client on its own once that
	 * client's process dies.
	 */
	public void registerTtxNewsflashCallback(ITtxNewsflashCallback callback) {
		TUtils.logd(TAG,"registerTtxNewsflashCallback...");
		if(callback != null) {
			mTtxNewsflashCallback.register(callback);
		}
	}
	
	/**
	 * A null argument makes ordinal() throw inside the try, so the call is silently skipped.
	 */
	public void setDecodingLanguage(EnTCLDecPageLanguage decPageLanguage) {
		try {
			if (dtvTeletextApi != null) {
				dtvTeletextApi.setDecodingLanguage(decPageLanguage.ordinal());
			}
		} catch (Exception e) {
		}
	}
	
	public boolean setTeletextHalfScreen() {
		// False when no handle exists or the call throws.
		boolean result = false;
		
		try {
			if (dtvTeletextApi != null) {
				result = dtvTeletextApi.setTeletextHalfScreen();
			}
		} catch (Exception e) {
		}
		
		return result;
	}
	
	/**
	 * As with setDecodingLanguage, a null language throws inside the try and nothing is sent.
	 */
	public void setTeletextLanguage(EnTCLLanguage language) {
		try {
			if (dtvTeletextApi != null) {
				dtvTeletextApi.setTeletextLanguage(language.ordinal());
			}
		} catch (Exception e) {
		}
	}
	
	public void setTeletextReveal() {
		try {
			if (dtvTeletextApi != null) {
				dtvTeletextApi.setTeletextReveal();
			}
		} catch (Exception e) {
		}
		
	}
	
	public void setTeletextSubpageCycleModel() {
		try {
			if (dtvTeletextApi != null) {
				dtvTeletextApi.setTeletextSubpageCycleModel();
			}
		} catch (Exception e) {		
		}
		
	}
	
	public void showTeletextAlarmPage() {
		try {
			if (dtvTeletextApi != null) {
				dtvTeletextApi.showTeletextAlarmPage();
			}
		} catch (Exception e) {
		}
	}
	
	public void showTeletextNewsFlash() {
		try {
			if (dtvTeletextApi != null) {
				dtvTeletextApi.showTeletextNewsFlash();
			}
		} catch (Exception e) {
		}
	}
	
	public void unregisterTtxNewsflashCallback(ITtxNewsflashCallback callback) {
		TUtils.logd(TAG,"unregisterTtxNewsflashCallback...");
		if(callback != null) {
			mTtxNewsflashCallback.unregister(callback);
		}
	}
	
	public void waitTeletextAlarmPage(int time) {
		try {
			if (dtvTeletextApi != null) {
				dtvTeletextApi.waitTeletextAlarmPage(time);
			}
		} catch (Exception e) {
		}
	}
	
	public void waitTeletextNewsFlash() {
		try {
			if (dtvTeletextApi != null) {
				dtvTeletextApi.waitTeletextNewsFlash();
			}
		} catch (Exception e) {
		}
	}
	
}
