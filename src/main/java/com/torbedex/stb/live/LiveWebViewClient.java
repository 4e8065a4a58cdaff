/*
 * Marks the activity for a page reload when the main page fails to load.
 */
package com.torbedex.stb.live;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sellania.tc.support.AppLog;

class LiveWebViewClient extends WebViewClient {
    final LoginActivity activity;

    LiveWebViewClient(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Errors of subresources such as images or scripts are ignored; only a main-frame failure
        // is logged and sets needsReload.
        if (request.isForMainFrame()) {
            AppLog.error("LoginActivity", "page load error: " + error.getDescription());
            activity.needsReload = true;
        }
    }
}
