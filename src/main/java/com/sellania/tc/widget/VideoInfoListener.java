/*
 * Logs each MediaPlayer info event by name and forwards it unchanged to the VideoView's client
 * info listener, passing the view's mediaPlayer rather than the mp argument.
 */
package com.sellania.tc.widget;

import android.media.MediaPlayer;

import com.sellania.tc.support.AppLog;

/**
 * Logs info events and hands them on to the client listener; it never changes the view's state.
 */
class VideoInfoListener implements MediaPlayer.OnInfoListener {

	final VideoView videoView;

	VideoInfoListener(VideoView videoView) {
		this.videoView = videoView;
	}

    @Override
    public boolean onInfo(MediaPlayer mp, final int what, final int extra) {
        AppLog.debug(videoView.TAG, "onInfo");
        // Codes not listed here produce only the onInfo line above; MEDIA_INFO_BUFFERING_START and
        // END, which bracket pauses while data arrives, are likewise only logged, with extra
        // appended as the player sent it.
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
                AppLog.debug(videoView.TAG, "MEDIA_INFO_BAD_INTERLEAVING extar is :" + extra);
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                AppLog.debug(videoView.TAG, "MEDIA_INFO_BUFFERING_START extar is :" + extra);
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                AppLog.debug(videoView.TAG, "MEDIA_INFO_BUFFERING_END extar is :" + extra);
                break;
            case MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
                AppLog.debug(videoView.TAG, "MEDIA_INFO_VIDEO_TRACK_LAGGING extar is :" + extra);
                break;
            case MediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
                AppLog.debug(videoView.TAG, "MEDIA_INFO_NOT_SEEKABLE extar is :" + extra);
                break;
            case MediaPlayer.MEDIA_INFO_METADATA_UPDATE:
                AppLog.debug(videoView.TAG, "MEDIA_INFO_METADATA_UPDATE extar is :" + extra);
                break;
            case MediaPlayer.MEDIA_INFO_UNKNOWN:
                AppLog.debug(videoView.TAG, "MEDIA_INFO_UNKNOWN extar is :" + extra);
                break;
       }
       // The client listener's answer becomes the result; with no listener, false tells
       // MediaPlayer the event was not handled.
       if (videoView.onInfoListener != null) {
           return videoView.onInfoListener.onInfo(videoView.mediaPlayer, what, extra);
       }
       return false;
    }
}
