/*
 * Maps language codes (en, zh, zh_tw) to the update prompt's dialog title.
 */
package com.sellania.tc.support;

import java.util.HashMap;

class DialogTitles extends HashMap {
	final UpdateManager owner;

	DialogTitles(UpdateManager manager) {
		owner = manager;
		put("en", "software version update");
		put("zh", "版本更新");
		put("zh_tw", "版本更新");
	}
}
