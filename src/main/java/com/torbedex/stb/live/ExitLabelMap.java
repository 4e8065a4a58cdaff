/*
 * Keys are language codes and values are exit labels; both Chinese keys map to the same text.
 */
package com.torbedex.stb.live;

import java.util.HashMap;

class ExitLabelMap extends HashMap {
    final LoginActivity activity;

    ExitLabelMap(LoginActivity activity) {
        this.activity = activity;
        this.put("en", "Exit");
        this.put("zh", "退出");
        this.put("zh_tw", "退出");
    }
}
