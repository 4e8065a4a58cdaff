/*
 * Runs on the handler's looper. Message 1 copies the manager's progressValue into its progress
 * bar, and message 2 starts the APK install.
 */
package com.sellania.tc.support;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {
	final UpdateManager owner;

	UpdateHandler(UpdateManager manager) {
		owner = manager;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			owner.progressBar.setProgress(owner.progressValue);
			break;
		case 2:
			owner.installApk();
			break;
		default:
			break;
		}
	}
}
