/*
 * Retry button labels for "en", "zh" and "zh_tw"; any other key returns null.
 */
package com.torbedex.stb.live;

import java.util.HashMap;

class RetryLabelMap extends HashMap {
    final LoginActivity activity;

    RetryLabelMap(LoginActivity activity) {
        this.activity = activity;
        this.put("en", "Retry");
        this.put("zh", "重试");
        this.put("zh_tw", "重試");
    }
}
