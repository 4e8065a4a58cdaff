/*
 * Handles the progress dialog's cancel button by dismissing the dialog and setting the owning
 * UpdateManager's cancelled flag.
 */
package com.sellania.tc.support;

import android.content.DialogInterface;

class CancelClickListener implements android.content.DialogInterface.OnClickListener {

	CancelClickListener(UpdateManager manager) {
		owner = manager;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// 设置取消状态
		owner.cancelled = true;
	}

	final UpdateManager owner;
}
