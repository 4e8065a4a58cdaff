package com.torbedex.stb.live;

class StopPlaybackTask implements Runnable {
    final LoginActivity activity;

    StopPlaybackTask(LoginActivity that) {
        this.activity = that;
    }

    @Override
    public void run() {
        if (activity.videoView != null) {
            activity.videoView.stopPlay();
        }
    }
}
