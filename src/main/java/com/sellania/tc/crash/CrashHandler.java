/*
 * Installs one process-wide handler for uncaught exceptions. init must run first: it saves the
 * previous default handler and registers this instance. After that, each uncaught throwable is
 * stored with its thread and passed on through handleException.
 */
package com.sellania.tc.crash;

import android.content.Context;

public class CrashHandler implements Thread.UncaughtExceptionHandler{
	private static final String tag = CrashHandler.class.getSimpleName();
	Thread.UncaughtExceptionHandler defaultHandler;
	Thread thread;
	Throwable ex;
	private static CrashHandler instance = new CrashHandler();
	private Context  context;
	
	private CrashHandler() {}
	
	/** 获取CrashHandler实例 ,单例模式 
	 */ 
	public static CrashHandler getInstance() { 
		return instance; 
	}
	
	/**
	 * Ignores a null throwable or one without a stack trace; otherwise starts a CrashReporter on a
	 * new thread, passing this instance.
	 */
	private void handleException(final Throwable ex) {
		if(ex == null || ex.getStackTrace() == null){
			return;
		}
		new Thread(new CrashReporter(this)).start();
	}

	public void init(Context context){
		this.context = context;
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		this.thread = thread;
		this.ex = ex;
		handleException(ex);
	}
}
