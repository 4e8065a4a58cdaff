/*
 * Process-wide entry point for factory events: one shared binder listener is registered with the
 * factory service, and incoming events go to a single application listener kept in the listener
 * field.
 */
package com.ralsadex.factory.commands;

import android.content.Context;
import android.os.ServiceManager;

import com.ralsadex.factory.IService;
import com.ralsadex.factory.IService$Stub;

public class FactoryCommandsImpl implements FactoryCommands{
	private static final String TAG = "FactoryCommandsImpl"; 

	private static volatile FactoryCommandsImpl sInstance = null;
	private Context mContext = null;
	private FacCommandsListenerImpl facListener = null;
	IFactoryCommandsListener listener = null;
	
	private IService mService = IService$Stub.asInterface(ServiceManager.getService("com.ralsadex.factory.service"));
	
	/**
	 * Double-checked locking on a volatile field; the context from the first call is kept and the
	 * contexts passed in later calls are ignored.
	 */
	public static FactoryCommandsImpl getInstance(Context context) {
		if (sInstance == null) {
			synchronized (FactoryCommandsImpl.class) {
				if (sInstance == null) {
					sInstance = new FactoryCommandsImpl(context);				
				}
			}
		}
		return sInstance;
	}
	
	private FactoryCommandsImpl(Context context) {
		mContext = context;
		initFacListener();
	}
	
	private void initFacListener() {
		facListener = new FacCommandsListenerImpl(this);
	}
	
	/**
	 * The listener is stored whenever the service call does not throw, even if it returns false; a
	 * second call replaces the first listener.
	 */
	@Override
	public boolean addListener(IFactoryCommandsListener listener) {
		boolean result = false;
		try {
			result = mService.addListener(facListener); 
			this.listener = listener;
		} catch (Exception e) {
			e.printStackTrace();
		}	
		
		return result;
	}
	
	/**
	 * The argument is never read; the stored listener is cleared whatever the service returns.
	 */
	@Override
	public boolean removeListener(IFactoryCommandsListener listener) {
		boolean result = false;
		try {
			result = mService.removeListener(facListener); 
		} catch (Exception e) {
			e.printStackTrace();
		}		
		this.listener = null;
		
		return result;
	}
}
