/*
 * Lazily created singleton that passes get, set, remove and reset to static native functions. get
 * substitutes a default for a null or empty result, and the other three turn a native status into
 * a boolean.
 */
package com.ralsadex.tosapi.utility;

import tvos.tv.TUtils;

/**
 * Singleton wrapper over the middleware's key/value property store. Each method returns the
 * native result unchanged.
 */
public class PropertyApi
{
	private static final String TAG = "PropertyApi";
	private static PropertyApi sInstance;

	public static PropertyApi getInstance(){
		if(sInstance == null){
			synchronized (PropertyApi.class) {
				if(sInstance == null){
					sInstance = new PropertyApi();
				}
			}
		}
		return sInstance;
	}

	public String get(String key, String def) {
		TUtils.logd(TAG, "get " + key);
		String ret = get_native(key);
		// A null or empty native value both yield def, so an empty stored value looks the same as
		// a missing key.
		return (ret == null || ret.length() == 0) ? def : ret;
	}

	public boolean set(String key, String value) {
		TUtils.logd(TAG, "set " + key + "=" + value);
		// Native status 0 means success, and any other code gives false; remove and reset follow
		// the same rule.
		return set_native(key, value) == 0;
	}

	public boolean remove(String key) {
		return remove_native(key) == 0;
	}

	public boolean reset() {
		return reset_native() == 0;
	}

	native private static String get_native(String key);
	native private static int set_native(String key, String value);
	native private static int remove_native(String key);
	native private static int reset_native();
}
