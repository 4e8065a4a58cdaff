package com.sellania.tc.support;

import android.os.SystemProperties;

/**
 * Reads Android system properties; a missing one reads as "".
 */
class SystemProp {

    static String get(String key) {
        return SystemProperties.get(key, "");
    }
}
