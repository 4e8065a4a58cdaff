/*
 * Runnable that, when run, hands the stored URL to the activity's video view as its video source.
 */
package com.torbedex.stb.live;

import android.net.Uri;

class PlayUrlTask implements Runnable {
    final String url;
    final LoginActivity activity;
    PlayUrlTask(LoginActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }
    @Override
    public void run() {
        // The appended text begins with '&', so the stored URL is expected to already contain a
        // query string.
        this.activity.videoView.setVideoURI(Uri.parse(this.url + "&a=test.m3u8"));
    }
}
