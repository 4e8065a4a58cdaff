package com.sellania.tc.support;

import java.util.HashMap;

class CancelLabels extends HashMap {
	final UpdateManager owner;

	CancelLabels(UpdateManager manager0) {
		owner = manager0;
		put("en", "cancel");
		put("zh", "取消");
		put("zh_tw", "取消");
	}
}
