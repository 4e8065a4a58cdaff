/*
 * On a player error, moves the VideoView into its error state, hides the controller and lets the
 * view's error listener handle the error first.
 */
package com.sellania.tc.widget;

import android.media.MediaPlayer;

import com.sellania.tc.support.AppLog;

class VideoErrorListener implements MediaPlayer.OnErrorListener {

	final VideoView videoView;

	VideoErrorListener(VideoView videoView) {
		this.videoView = videoView;
	}

	@Override
	public boolean onError(MediaPlayer mp, int framework_err, int impl_err) {
		AppLog.error(videoView.TAG, "Error: " + framework_err + "," + impl_err);
		// state -1: error
		videoView.currentState = -1;
		videoView.targetState = -1;
		videoView.playbackCompleted = false;
		if (videoView.mediaController != null) {
			videoView.mediaController.hide();
		}
		if (videoView.onErrorListener != null
				&& videoView.onErrorListener.onError(videoView.mediaPlayer, framework_err, impl_err)) {
			return true;
		}

		if (videoView.getWindowToken() != null) {
		}
		// Returning true even when no listener handled the error keeps MediaPlayer from then
		// calling the completion listener.
		return true;
	}

}
