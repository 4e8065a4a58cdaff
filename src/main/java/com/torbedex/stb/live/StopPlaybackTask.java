/*
 * Posted to the main handler when the page reports "exit_live_play"; stops playback if the video
 * view exists.
 */
package com.torbedex.stb.live;

class StopPlaybackTask implements Runnable {
    final LoginActivity activity;

    StopPlaybackTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.videoView != null) {
            activity.videoView.stopPlay();
        }
    }
}
