/*
 * Maps language codes (en, zh, zh_tw) to the title of the download progress dialog.
 */
package com.sellania.tc.support;

import java.util.HashMap;

class ProgressTitles extends HashMap {
	final UpdateManager owner;

	ProgressTitles(UpdateManager manager) {
		owner = manager;
		put("en", "software update");
		put("zh", "软件更新");
		put("zh_tw", "軟件更新");
	}
}
