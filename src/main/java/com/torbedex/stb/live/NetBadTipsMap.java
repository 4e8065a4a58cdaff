/*
 * HashMap of network-error messages for "en", "zh" and "zh_tw", filled in the constructor and read
 * by showNetBadView.
 */
package com.torbedex.stb.live;

import java.util.HashMap;

class NetBadTipsMap extends HashMap {
    final LoginActivity activity;

    NetBadTipsMap(LoginActivity activity) {
        this.activity = activity;
        this.put("en", "Please check internet connection");
        this.put("zh", "请检查您的互联网连接");
        this.put("zh_tw", "請檢查您的互聯網連接");
    }
}
