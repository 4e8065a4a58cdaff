/*
 * Keeps the default WebChromeClient behaviour and only holds a reference to the activity.
 */
package com.torbedex.stb.live;

import android.webkit.WebChromeClient;

class LiveChromeClient extends WebChromeClient {
    final LoginActivity activity;

    LiveChromeClient(LoginActivity activity) {
        this.activity = activity;
    }
}
