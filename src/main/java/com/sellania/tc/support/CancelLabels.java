/*
 * Maps language codes (en, zh, zh_tw) to the cancel button label shown by the progress dialog.
 */
package com.sellania.tc.support;

import java.util.HashMap;

class CancelLabels extends HashMap {
	final UpdateManager owner;

	CancelLabels(UpdateManager manager) {
		owner = manager;
		put("en", "cancel");
		put("zh", "取消");
		put("zh_tw", "取消");
	}
}
