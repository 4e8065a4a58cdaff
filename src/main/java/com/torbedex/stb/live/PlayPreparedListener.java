/*
 * Once the player is prepared, starts playback through the activity's VideoView, then sets the
 * play state to PLAY_STATE_LOAD.
 */
package com.torbedex.stb.live;

import android.media.MediaPlayer;

class PlayPreparedListener implements MediaPlayer.OnPreparedListener {
    final LoginActivity activity;
    PlayPreparedListener(LoginActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onPrepared(MediaPlayer player) {
        // Going through VideoView.start also sets its targetState to 3.
        activity.videoView.start();
        activity.setPlayState(LoginActivity.PLAY_STATE_LOAD);
    }
}
