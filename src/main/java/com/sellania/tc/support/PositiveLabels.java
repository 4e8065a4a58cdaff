/*
 * Maps language codes (en, zh, zh_tw) to the label of the update prompt's download button.
 */
package com.sellania.tc.support;

import java.util.HashMap;

class PositiveLabels extends HashMap {
	final UpdateManager owner;

	PositiveLabels(UpdateManager manager) {
		owner = manager;
		put("en", "download");
		put("zh", "现在下载");
		put("zh_tw", "現在下載");
	}
}
