package com.sellania.tc.crash;

import android.util.Log;

import com.sellania.tc.support.AppLog;

/**
 * Reports an uncaught exception, then hands it on to the handler that was in place before
 * CrashHandler, so the process ends as it would have without it.
 */
public class CrashReporter implements Runnable {

	private final CrashHandler handler;

	public CrashReporter(CrashHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		AppLog.error("CrashReporter", "uncaught exception in " + handler.thread + "\n"
				+ Log.getStackTraceString(handler.ex));
		if (handler.defaultHandler != null) {
			handler.defaultHandler.uncaughtException(handler.thread, handler.ex);
		}
	}
}
