package com.sellania.tc.widget;

import android.media.MediaPlayer;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

	final VideoView videoView;

	VideoPreparedListener(VideoView videoView) {
		this.videoView = videoView;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// Audio or video known to be playable. This does not guarantee that the
		// audio/video will be rendered though; for example, a video may only
		// support audio
		// state 2: prepared
		videoView.currentState = 2;
		// A new prepare clears any earlier completion.
		videoView.playbackCompleted = false;

		if (videoView.onPreparedListener != null)
			videoView.onPreparedListener.onPrepared(videoView.mediaPlayer);
		if (videoView.mediaController != null)
			videoView.mediaController.setEnabled(true);
		// A seek asked for before prepare finished runs now; 0 means no seek is pending.
		int seekToPosition = videoView.seekWhenPrepared;
		if (seekToPosition != 0) {
			videoView.seekTo(seekToPosition);
		}
	}
}
