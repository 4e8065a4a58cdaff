/*
 * Reads and writes strings in the private golive preferences file. Each call reopens the file from
 * the given context and keeps it in a static field. Writes use apply, so they are saved
 * asynchronously, while reads see the new value at once.
 */
package com.sellania.tc.support;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {

	public static String defaultPrefsName = "golive";
	private static String prefsName = defaultPrefsName;// 配置文件名称
	private static SharedPreferences prefs;// 存储配置文件对象

	public static void putString2(Context context, String key, String value) {
		prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		prefs.edit().putString(key, value).apply();
	}
	public static String getString(Context context, String key, String defValue) {
		prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		return prefs.getString(key, defValue);
	}

}
