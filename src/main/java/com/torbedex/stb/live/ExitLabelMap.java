package com.torbedex.stb.live;

import java.util.HashMap;

class ExitLabelMap extends HashMap {
    final LoginActivity activity;

    ExitLabelMap(LoginActivity that) {
        this.activity = that;
        this.put("en", "Exit");
        this.put("zh", "退出");
        this.put("zh_tw", "退出");
    }
}
