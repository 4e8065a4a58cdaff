/*
 * Resumes the activity's VideoView when audio focus returns and pauses it on a lasting or a
 * transient loss. Other changes, such as a transient loss that allows ducking, are ignored, and so
 * is any change while there is no video view.
 */
package com.torbedex.stb.live;

import android.media.AudioManager;

class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    final LoginActivity activity;

    AudioFocusListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (activity.videoView == null) {
            return;
        }
        if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            activity.videoView.start();
        }
        else if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            activity.videoView.pause();
        }
    }
}
