package com.sellania.tc.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.MediaController;

import com.sellania.tc.proxy.HlsProxy;
import com.sellania.tc.support.AppLog;

/**
 * A SurfaceView around one MediaPlayer. Its own Video*Listener classes keep the state and hand
 * the player's events on to the listeners set from outside. States: -1 error, 0 idle,
 * 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed.
 */
public class VideoView extends SurfaceView implements SurfaceHolder.Callback {

	String TAG = "VideoView";
	int currentBufferPercentage;
	int currentState = 0;
	int targetState = 0;
	boolean playbackCompleted;
	int seekWhenPrepared;
	MediaController mediaController;
	MediaPlayer mediaPlayer;
	MediaPlayer.OnCompletionListener onCompletionListener;
	MediaPlayer.OnErrorListener onErrorListener;
	MediaPlayer.OnPreparedListener onPreparedListener;
	MediaPlayer.OnInfoListener onInfoListener;
	HlsProxy hlsProxy;

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getHolder().addCallback(this);
	}

	public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
		onPreparedListener = l;
	}

	public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
		onCompletionListener = l;
	}

	public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
		onErrorListener = l;
	}

	public void setOnInfoListener(MediaPlayer.OnInfoListener l) {
		onInfoListener = l;
	}

	public void setVideoURI(Uri uri) {
		// Drops the previous player first, so the view holds one at a time; the proxy is kept and
		// reused.
		release();
		seekWhenPrepared = 0;
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setOnPreparedListener(new VideoPreparedListener(this));
			mediaPlayer.setOnCompletionListener(new VideoCompletionListener(this));
			mediaPlayer.setOnErrorListener(new VideoErrorListener(this));
			mediaPlayer.setOnInfoListener(new VideoInfoListener(this));
			mediaPlayer.setOnBufferingUpdateListener(new VideoBufferingListener(this));
			currentBufferPercentage = 0;
			// The proxy outlives setVideoURI calls; only stopPlay stops it and clears this field.
			if (hlsProxy == null) {
				hlsProxy = new HlsProxy();
				hlsProxy.start();
			}
			mediaPlayer.setDataSource(getContext(), Uri.parse("http://127.0.0.1:" + hlsProxy.getM3u8Port() + "/request?url=" + uri));
			// If the surface is not ready yet, surfaceCreated attaches it later.
			if (getHolder().getSurface() != null && getHolder().getSurface().isValid()) {
				mediaPlayer.setDisplay(getHolder());
			}
			mediaPlayer.prepareAsync();
			// 1 means preparing; prepareAsync returns before the player is ready.
			currentState = 1;
		} catch (Exception e) {
			// Any failure while opening sets both states to -1, so start, pause and seekTo leave
			// the player alone.
			AppLog.error(TAG, "Unable to open content: " + uri + " " + e);
			currentState = -1;
			targetState = -1;
		}
	}

	private boolean isInPlaybackState() {
		// Playback states are 2 to 5; a missing player and the error, idle and preparing states
		// are excluded.
		return mediaPlayer != null && currentState != -1 && currentState != 0 && currentState != 1;
	}

	public void start() {
		if (isInPlaybackState()) {
			mediaPlayer.start();
			currentState = 3;
		}
		targetState = 3;
	}

	public void pause() {
		// Acts only while actually playing; a prepared or completed player keeps its state, though
		// targetState still becomes 4.
		if (isInPlaybackState() && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			currentState = 4;
		}
		targetState = 4;
	}

	public int getCurrentPosition() {
		return isInPlaybackState() ? mediaPlayer.getCurrentPosition() : 0;
	}

	public void seekTo(int msec) {
		if (isInPlaybackState()) {
			mediaPlayer.seekTo(msec);
			// A seek done now replaces any pending one.
			seekWhenPrepared = 0;
		} else {
			// Stored until the player is ready; a later call overwrites it.
			seekWhenPrepared = msec;
		}
	}

	/** Stops playback and releases the player. */
	public void stopPlay() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
		}
		release();
		targetState = 0;
		if (hlsProxy != null) {
			// Stopped and dropped, so the next setVideoURI starts a new proxy.
			hlsProxy.stop();
			hlsProxy = null;
		}
	}

	private void release() {
		if (mediaPlayer != null) {
			// reset then release frees the player; currentState returns to idle (0) only when
			// there was a player.
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
			currentState = 0;
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Attaches the display to a player that was created before the surface existed.
		if (mediaPlayer != null) {
			mediaPlayer.setDisplay(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
}
