/*
 * Stores the player's latest buffering percentage on the VideoView, where the view can read it
 * later.
 */
package com.sellania.tc.widget;

import android.media.MediaPlayer;

class VideoBufferingListener implements MediaPlayer.OnBufferingUpdateListener {

	final VideoView videoView;
	
	VideoBufferingListener(VideoView videoView) {
		this.videoView = videoView;
	}

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
    	videoView.currentBufferPercentage = percent;
    }
}
