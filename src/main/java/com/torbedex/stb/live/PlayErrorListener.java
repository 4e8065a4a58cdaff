/*
 * Reports every player error to the page as PLAY_STATE_ERROR (6). Returning false means
 * MediaPlayer goes on to call its completion listener.
 */
package com.torbedex.stb.live;

import android.media.MediaPlayer;

class PlayErrorListener implements MediaPlayer.OnErrorListener {
    final LoginActivity activity;
    PlayErrorListener(LoginActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        activity.setPlayState(LoginActivity.PLAY_STATE_ERROR);
        return false;
    }
}
