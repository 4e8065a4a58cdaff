/*
 * Sends buffering start as state 3 (the value of PLAY_STATE_START) and buffering end as
 * PLAY_STATE_RESUME (1). Other info codes are ignored, and false is returned in every case.
 */
package com.torbedex.stb.live;

import android.media.MediaPlayer;

class PlayInfoListener implements MediaPlayer.OnInfoListener {
    final LoginActivity activity;
    PlayInfoListener(LoginActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onInfo(MediaPlayer player, int what, int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                this.activity.setPlayState(3);
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                this.activity.setPlayState(LoginActivity.PLAY_STATE_RESUME);
                break;
        }
        return false;
    }
}
