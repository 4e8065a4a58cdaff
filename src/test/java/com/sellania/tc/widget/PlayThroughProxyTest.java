/*
 * Checks that LoginActivity plays a page URL through its video view's HLS proxy and that leaving
 * live play shuts the proxy down. The media player's data source must be the proxy's local
 * playlist URL with the page URL appended. After the exit page name, nothing listens on that port
 * any more.
 */
package com.sellania.tc.widget;

import android.net.Uri;
import android.os.Looper;

import com.sellania.phone.R;
import com.torbedex.stb.live.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.net.ConnectException;
import java.net.Socket;

import standin.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayThroughProxyTest {

    @Test
    public void pageUrlIsPlayedThroughTheProxyUntilPlaybackStops() throws Exception {
        Host.deviceToken("DEV42", "55C2US");
        Host.network(true);
        // Robolectric's MediaPlayer needs media info for each data source; returning it for any
        // source lets the proxy URL be set.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).create().get();
        VideoView videoView = activity.findViewById(R.id.vvPlay);
        activity.playUrl("http://origin.example/live.m3u8?token=1");
        shadowOf(Looper.getMainLooper()).idle();
        int port = videoView.hlsProxy.getM3u8Port();
        // The page URL is appended unencoded, followed by "&a=test.m3u8".
        assertEquals(DataSource.toDataSource(activity, Uri.parse("http://127.0.0.1:" + port
                + "/request?url=http://origin.example/live.m3u8?token=1&a=test.m3u8")),
                shadowOf(videoView.mediaPlayer).getDataSource());

        // This page name stops playback, and the connection refused below shows that stopping also
        // closed the proxy.
        activity.android_page_name("exit_live_play");
        shadowOf(Looper.getMainLooper()).idle();
        try {
            new Socket("127.0.0.1", port).close();
            fail("the proxy still listens after playback stopped");
        } catch (ConnectException expected) {
        }
    }
}
