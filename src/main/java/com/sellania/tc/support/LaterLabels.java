/*
 * Maps language codes (en, zh, zh_tw) to the label of the update prompt's postpone button.
 */
package com.sellania.tc.support;

import java.util.HashMap;

class LaterLabels extends HashMap {
	final UpdateManager owner;

	LaterLabels(UpdateManager manager) {
		owner = manager;
		put("en", "update later");
		put("zh", "以后再说");
		put("zh_tw", "以後再說");
	}
}
