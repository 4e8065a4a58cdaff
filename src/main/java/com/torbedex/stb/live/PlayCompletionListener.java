/*
 * When playback reaches its end, sets the activity's play state to PLAY_STATE_STOP.
 */
package com.torbedex.stb.live;

import android.media.MediaPlayer;

class PlayCompletionListener implements MediaPlayer.OnCompletionListener {
    final LoginActivity activity;
    PlayCompletionListener(LoginActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCompletion(MediaPlayer player) {
        activity.setPlayState(LoginActivity.PLAY_STATE_STOP);
    }
}
