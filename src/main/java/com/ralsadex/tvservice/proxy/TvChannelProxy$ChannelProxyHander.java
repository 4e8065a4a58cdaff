/*
 * Runs channel-list and video-window work on the looper of the proxy's background HandlerThread,
 * so callers that post these messages return without waiting for the platform APIs. Three message
 * codes are handled; any other code is ignored.
 */
package com.ralsadex.tvservice.proxy;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tvmanager.vo.VideoWindowRect;

import tvos.tv.TUtils;

class TvChannelProxy$ChannelProxyHander extends Handler {
    final TvChannelProxy proxy;

    TvChannelProxy$ChannelProxyHander(TvChannelProxy proxy, Looper looper) {
        super(looper);
        this.proxy = proxy;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case TvChannelProxy.MESSAGE_INIT_CHANNEL_LISTS:
                proxy.tvChannelApi.initChannelLists();
                break;

            case TvChannelProxy.MESSAGE_SCALE_VIDEO_WINDOW:
                TUtils.logd("TvChannelProxy", " received MESSAGE_SCALE_VIDEO_WINDOW");
                // Set by scaleVideoWindow; a message without a rect does nothing.
                VideoWindowRect windowRect = (VideoWindowRect) msg.obj;
                if (windowRect != null) {
                    TUtils.logd("TvChannelProxy", "MESSAGE_SCALE_VIDEO_WINDOW,x:" + windowRect.x + ",y:" + windowRect.y
                            + ",width:" + windowRect.width + ",height:" + windowRect.height);
                    // The client-side rect is copied field by field into the platform's own rect
                    // type, since the video API takes that type, then the scale is applied to
                    // window 0.
                    com.ralsadex.tosapi.model.VideoWindowRect videoWindowRect = new com.ralsadex.tosapi.model.VideoWindowRect();
                    videoWindowRect.x = windowRect.x;
                    videoWindowRect.y = windowRect.y;
                    videoWindowRect.width = windowRect.width;
                    videoWindowRect.height = windowRect.height;
                    if (videoWindowRect != null) {
                        proxy.mTvVideoApi.scaleVideoWindow(0, videoWindowRect);
                    }
                }
                break;

            case TvChannelProxy.MESSAGE_UPDATE_CHANNELLIST:
                // Rebuilds every list; updateChannelLists has already cleared them on the caller's
                // thread before posting this.
                proxy.tvChannelApi.updateChannelLists(TvChannelApi.UPDATE_BY_ALL);
                break;

            default:
                break;
        }
    }
}
