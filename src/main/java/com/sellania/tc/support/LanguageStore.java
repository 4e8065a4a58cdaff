/*
 * Reads and writes language settings in the multi-process preferences file recordLanguageSP.
 * getCurrentLanguage prefers the currentLanguage key, then falls back to the language key with
 * zh_TW as its default. The en default is used only when language itself is stored as an empty
 * string.
 */
package com.sellania.tc.support;

import android.content.Context;
import android.content.SharedPreferences;

public class LanguageStore {
	private String defaultLanguage = "en";

	private Context context;

	public LanguageStore(Context context) {
		this.context = context;
	}

	public String getCurrentLanguage() {
		String currentLanguage = loadString("currentLanguage", "");
		if (currentLanguage.equals("")) {
			currentLanguage = loadString("language", "zh_TW");
			if (currentLanguage.equals(""))
				currentLanguage = defaultLanguage;
		}
		return currentLanguage;
	}

	public String resolveLanguage(String language) {
		String resolvedLanguage = defaultLanguage;
		// An empty argument means no explicit choice, so the stored language decides. Any other
		// value is returned unchanged.
		if (language.equals("")) {
			resolvedLanguage = getCurrentLanguage();
		} else {
			resolvedLanguage = language;
		}
		return resolvedLanguage;
	}

	public void saveString(String key, String value) {
		SharedPreferences pre = context.getSharedPreferences("recordLanguageSP",
				Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor edit = pre.edit();
		edit.putString(key, value);
		edit.commit();
	}

	public String resetToDefault() {
		defaultLanguage = "en";
		return defaultLanguage;
	}
	
	public String loadString(String key, String defValue) {
		SharedPreferences pre = context.getSharedPreferences("recordLanguageSP",
				Context.MODE_MULTI_PROCESS);
		return pre.getString(key, defValue);
	}
}
