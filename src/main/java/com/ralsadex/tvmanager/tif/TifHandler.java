/*
 * Dispatches the chip's signal-state callbacks and the session's own posted messages for a
 * TTvPassThroughSession, turning them into TvInputService notifications. On has-signal while tuned
 * it builds one audio and one video track from the current sound and video info, and notifies
 * availability and tracks only when the format differs from the owner's cached fields. No,
 * unstable or unsupported signal reports video unavailable and clears that cache. Track selection,
 * content-allowed and rect messages forward to notifyTrackSelected, notifyContentAllowed and
 * scaleVideoWindow.
 */
package com.ralsadex.tvmanager.tif;

import android.media.tv.TvInputManager;
import android.media.tv.TvTrackInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ralsadex.tvmanager.vo.EnTCLCallBackTvStatusMsg;
import com.ralsadex.tvmanager.vo.EnTCLWindow;
import com.ralsadex.tvmanager.vo.VideoWindowRect;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import tvos.tv.TUtils;

class TifHandler extends Handler {
    private static final String TAG = "TTvPassThroughSession";
    /**
     * Serves only as a liveness check; the work goes through owner, and both constructions in the
     * session pass the same object for owner and session.
     */
    private WeakReference mOuter;
    final TTvPassThroughSession owner;

    public TifHandler(TTvPassThroughSession owner, TTvPassThroughSession session) {
        super();
        this.owner = owner;
        mOuter = new WeakReference<>(session);
    }

    @Override
    public void handleMessage(Message msg) {
        // Once the session has been collected, the message is dropped without any notification.
        TTvPassThroughSession outer = (TTvPassThroughSession) mOuter.get();
        if (outer == null) {
            TUtils.logd(TAG, "Handler using null,exit");
            return;
        }
        if (msg.what == EnTCLCallBackTvStatusMsg.EN_TCL_HAS_SIGNAL.ordinal()) {
            TUtils.logd(TAG, "------SignalHandler-----EN_TCL_HAS_SIGNAL-----------");
            // ignore the signal while not tuned
            if (!TTvPassThroughSession.onTune) {
                TUtils.logd(TAG, "------SignalHandler-----EN_TCL_HAS_SIGNAL------But not on tune");
                return;
            }

            boolean sendMessage = false;
            List<TvTrackInfo> tracks = new ArrayList<TvTrackInfo>();
            TvTrackInfo.Builder builderAudio = new TvTrackInfo.Builder(TvTrackInfo.TYPE_AUDIO, "passThroughAudio");
            TvTrackInfo.Builder builderVideo = new TvTrackInfo.Builder(TvTrackInfo.TYPE_VIDEO, "passThroughVideo");
            builderAudio.setAudioChannelCount(1);
            // Sample rate comes from the sound manager and resolution and frame rate from the
            // common manager, each read fresh for every has-signal message.
            builderAudio.setAudioSampleRate(owner.soundManager.getAudioFormat().audioformat_set_idx);
            builderVideo.setVideoHeight(owner.commonManager.getVideoInfo().vResolution);
            builderVideo.setVideoWidth(owner.commonManager.getVideoInfo().hResolution);
            builderVideo.setVideoFrameRate(owner.commonManager.getVideoInfo().frameRate);

            TvTrackInfo audioTrack = builderAudio.build();
            TvTrackInfo videoTrack = builderVideo.build();
            TUtils.logd(TAG, "mTvTracksAudio.id = " + audioTrack.getId() + "  mTvTracksVideo.id = " + videoTrack.getId());
            tracks.add(audioTrack);
            tracks.add(videoTrack);

            // After onTune the cache is 0, so a 1920x1080 reading notifies and is cached; an
            // identical reading on the next message sends nothing.
            if (owner.audioFormat != audioTrack.getAudioSampleRate()
                || owner.width != videoTrack.getVideoWidth()
                || owner.height != videoTrack.getVideoHeight()
                || owner.videoFrameRate != videoTrack.getVideoFrameRate()) {
                sendMessage = true;
            }
            if (sendMessage) {
                // Notifies video available, then tracks, and only then updates the cache that the
                // next comparison uses.
                owner.notifyVideoAvailable();
                owner.notifyTracksChanged(tracks);
                owner.audioFormat = audioTrack.getAudioSampleRate();
                owner.width = videoTrack.getVideoWidth();
                owner.height = videoTrack.getVideoHeight();
                owner.videoFrameRate = videoTrack.getVideoFrameRate();
                TUtils.logd(TAG, "audioFormat= " + owner.audioFormat + " width = " + owner.width + "height = " + owner.height + "videoFrameRate = " + owner.videoFrameRate);
            }
        } else if (msg.what == EnTCLCallBackTvStatusMsg
            .EN_TCL_NO_SIGNAL.ordinal()
            || msg.what == EnTCLCallBackTvStatusMsg
            .EN_TCL_UNSTABLE_SIGNAL.ordinal()
            || msg.what == EnTCLCallBackTvStatusMsg
            .EN_TCL_UNSUPPORT_SIGNAL.ordinal()) {
            TUtils.logd(TAG, "------SignalHandler-----EN_TCL_HAS_NO_SIGNAL-----------");
            // All three bad-signal states report the same weak-signal reason, and clearing the
            // cache makes the next good reading notify again.
            owner.notifyVideoUnavailable(TvInputManager.VIDEO_UNAVAILABLE_REASON_WEAK_SIGNAL);
            owner.audioFormat = 0;
            owner.width = 0;
            owner.height = 0;
            owner.videoFrameRate = 0;
        } else if (msg.what == TTvPassThroughSession.MSG_TRACK_SELECTED) {
            TUtils.logd(TAG, "------SignalHandler-----MSG_TRACK_SELECTED-----------");
            Bundle bundle = msg.getData();
            int type = bundle.getInt("type");
            String trackId = bundle.getString("trackId");
            owner.notifyTrackSelected(type, trackId);
        } else if (msg.what == TTvPassThroughSession.MSG_CONTENT_ALLOWED) {
            TUtils.logd(TAG, "------SignalHandler-----MSG_CONTENT_ALLOWED-----------");
            owner.notifyContentAllowed();
        } else if (msg.what == TTvPassThroughSession.MSG_SET_VIDEO_RECT) {
            // The rect is read when the message is handled, 200 ms after the last surface change,
            // so it reflects the latest overlay frame.
            VideoWindowRect rect = owner.getTvViewRect();
            Log.i(TAG, "MSG_SET_VIDEO_RECT,rect=" + rect);
            owner.pictureManager.scaleVideoWindow(EnTCLWindow.EN_TCL_MAIN, rect);
        }
    }
}
