/*
 * When playback ends, marks the VideoView completed, hides its controller and forwards the event
 * to the view's own completion listener.
 */
package com.sellania.tc.widget;

import android.media.MediaPlayer;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

	final VideoView videoView;

	VideoCompletionListener(VideoView videoView) {
		this.videoView = videoView;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// state 5: playback completed
		videoView.currentState = 5;
		videoView.targetState = 5;
		videoView.playbackCompleted = true;
		if (videoView.mediaController != null) {
			videoView.mediaController.hide();
		}
		if (videoView.onCompletionListener != null)
			videoView.onCompletionListener.onCompletion(videoView.mediaPlayer);
	}
}
