/*
 * Robolectric tests that drive LoginActivity through its offline overlay, remote-key routing,
 * media player state reports, page-facing helpers, exit dialog and audio focus handling, plus one
 * test of the process-wide crash handler. The activity talks to its page by loading "javascript:"
 * URLs into its WebView. Most checks therefore read the WebView shadow's last loaded URL, and
 * assertPage compares that URL with one expected call. Posted tasks, player events and broadcasts
 * run only when a test idles Robolectric's main looper, either until it is empty or for a given
 * span of looper time.
 */
package com.torbedex.stb.live;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.sellania.phone.R;
import com.sellania.tc.crash.CrashHandler;
import com.sellania.tc.support.LanguageStore;
import com.sellania.tc.support.ServerConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedMessageQueue;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import standin.Host;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PortalJobsTest {

    /**
     * Runs before every test. Host.deviceToken registers the device-token content provider with
     * one row (device id DEV42, model 55C2US), and Host.network marks Ethernet and Wi-Fi
     * connected. The static server URL is set again here so a value from an earlier test or run
     * does not carry over.
     */
    @Before
    public void device() {
        Host.deviceToken("DEV42", "55C2US");
        Host.network(true);
        ServerConfig.serverUrl = "http://127.0.0.1:1/softwareVer?";
    }

    /**
     * setup() creates, starts and resumes the activity with the network down, so the overlay is
     * expected at once with English labels. After a failed load, DPAD right and left move focus
     * between Exit and Retry. With the network back, BACK is expected to start a retry: the
     * loading view shows, and once the retry lands the overlay and loading view hide, the portal
     * start URL loads and loadPending is cleared.
     */
    @Test
    public void offlineStartShowsOverlayAndRetryLoadsThePortal() throws Exception {
        Host.network(false);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View overlay = activity.findViewById(R.id.internetDisconnection);
        Button retry = activity.findViewById(R.id.netBadUpdateButton);
        Button exit = activity.findViewById(R.id.netBadExitButton);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals("Please check internet connection", ((TextView) activity.findViewById(R.id.netBadTips)).getText().toString());
        assertEquals("Retry", retry.getText().toString());
        assertEquals("Exit", exit.getText().toString());
        failLoad(activity);
        key(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(exit.isFocused());
        key(activity, KeyEvent.KEYCODE_DPAD_LEFT);
        assertTrue(retry.isFocused());

        Host.network(true);
        // Retry is reached here by pressing BACK while the overlay shows; the loading view must
        // already be visible before any looper work runs.
        key(activity, KeyEvent.KEYCODE_BACK);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.netBadLoading).getVisibility());
        // The retry is posted from a timer thread, so a single idle can miss it and awaitMain has
        // to poll. awaitMain does not fail on timeout, which is why the next lines assert the
        // state again.
        awaitMain(() -> overlay.getVisibility() == View.GONE);
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.netBadLoading).getVisibility());
        // Only the start of the query is checked here; PortalStartTest checks the full start URL.
        assertTrue(shadowOf(activity.webView).getLastLoadedUrl().startsWith("http://tv.stb-live.example/stb/?os=A&"));
        assertFalse(activity.loadPending);
    }

    /**
     * start() only creates the activity. After a failed load, a connectivity broadcast with the
     * network down should raise the overlay. A second broadcast with the network up should hide it
     * and reload the WebView exactly once. Each broadcast is delivered through the main looper,
     * hence the idle after each one.
     */
    @Test
    public void connectivityChangeAfterFailedLoadShowsOverlayThenReloads() {
        LoginActivity activity = start();
        View overlay = activity.findViewById(R.id.internetDisconnection);
        failLoad(activity);
        Host.network(false);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        Host.network(true);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, overlay.getVisibility());
        // getReloadInvocations counts reload() calls only; loadUrl calls are tracked separately by
        // the shadow.
        assertEquals(1, shadowOf(activity.webView).getReloadInvocations());
    }

    /**
     * Key handling depends on the page name that the page reports through android_page_name. On
     * "play", DPAD, media and menu keys become javascript calls, and volume keys are not consumed
     * (dispatchKeyEvent returns false). BACK on "end", or on "play" after registerGoBack, calls
     * androidGoBack().
     */
    @Test
    public void remoteKeysGoToThePageOnThePlayPage() {
        LoginActivity activity = start();
        activity.android_page_name("play");
        key(activity, KeyEvent.KEYCODE_DPAD_UP);
        assertPage(activity, "android_keycode_dpad_up()");
        key(activity, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertPage(activity, "android_keycode_media_play_pause()");
        assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        // BACK on the play page without registerGoBack loads nothing, so the last URL is still the
        // play/pause call.
        key(activity, KeyEvent.KEYCODE_BACK);
        assertPage(activity, "android_keycode_media_play_pause()");
        activity.android_page_name("end");
        key(activity, KeyEvent.KEYCODE_BACK);
        assertPage(activity, "androidGoBack()");
        activity.android_page_name("play");
        key(activity, KeyEvent.KEYCODE_MENU);
        assertPage(activity, "android_keycode_dpad_menu()");
        activity.registerGoBack();
        key(activity, KeyEvent.KEYCODE_BACK);
        assertPage(activity, "androidGoBack()");

        // With a goliveUrl extra (the case in which PortalStartTest expects launchedExternally to
        // be true), BACK is expected to finish the activity instead of calling the page.
        Intent intent = new Intent().putExtra("goliveUrl", "http://tv.stb-live.example/live?x=1");
        LoginActivity launched = Robolectric.buildActivity(LoginActivity.class, intent).create().get();
        key(launched, KeyEvent.KEYCODE_BACK);
        assertTrue(launched.isFinishing());
    }

    /**
     * MediaInfo(2000, 0) gives a 2000 ms clip with no preparation delay, buffering start at 500 ms
     * and buffering end at 800 ms. Trace: after play the state is '0'; idling 600 ms passes 500,
     * giving '3'; 300 ms more reaches 900, past 800, giving '1'. Resuming and idling 2 s passes
     * the 2000 ms end, giving '4'. A second player's error gives '6'.
     */
    @Test
    public void playerEventsReachThePage() {
        LoginActivity activity = start();
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(2000, 0);
        info.scheduleInfoAtOffset(500, MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
        info.scheduleInfoAtOffset(800, MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
        MediaPlayer player = play(activity, info);
        assertPage(activity, "android_set_play_state('0')");
        assertTrue(player.isPlaying());
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertPage(activity, "android_set_play_state('3')");
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertPage(activity, "android_set_play_state('1')");
        activity.pause();
        assertFalse(player.isPlaying());
        // 600 + 300 ms of idled looper time; the shadow player's position follows the looper
        // clock.
        assertEquals(900, activity.getCurPlayPosition());
        activity.play();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertPage(activity, "android_set_play_state('4')");

        // play() builds a new player from the same info. Its error listener is invoked directly,
        // not scheduled, so '6' is expected without idling.
        player = play(activity, info);
        shadowOf(player).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertPage(activity, "android_set_play_state('6')");
        // Page name "exit_live_play" is expected to release the player; END is the state the
        // shadow enters on release().
        activity.android_page_name("exit_live_play");
        ShadowLooper.idleMainLooper();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    /**
     * The mac/device-id helper answers by loading a javascript call. Its arguments start with the
     * device's unique number and the device id from the provider row, and end with a parameter
     * string whose sn value is empty.
     */
    @Test
    public void pageHelpersAnswerFromTheDevice() {
        LoginActivity activity = start();
        activity.getTCLMacAndDeviceid();
        ShadowLooper.idleMainLooper();
        String url = lastUrl(activity);
        assertTrue(url, url.startsWith("javascript:androidTCLMacDeviceid('" + activity.deviceInfo.getUniqueNumber() + "','DEV42', "));
        assertTrue(url, url.endsWith("'TCL&language=en&pf=box&ch=live&sn=')"));

        // getParametersSEC("A") is expected to give URL-safe Base64 of two bytes whose XOR is the
        // input character. For bytes k and k^0x41, the XOR is 0x41, which is 'A'; & 0xff turns the
        // signed byte result into 0..255 before it is compared with 65.
        byte[] encoded = Base64.decode(activity.getParametersSEC("A"), Base64.URL_SAFE);
        assertEquals(2, encoded.length);
        assertEquals('A', (encoded[0] ^ encoded[1]) & 0xff);

        // Registers an HEVC decoder in Robolectric's codec list so isH265DecoderSupport has one to
        // find.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("c2.android.hevc.decoder")
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_HEVC, 1920, 1080))
                        .setColorFormats(new int[] {MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible}).build()).build());
        assertTrue(activity.isH265DecoderSupport());

        // The music stream starts at 5. "1" is expected to raise it one step to 6, and "-1" to
        // lower it back to 5, read through android_volume_val.
        activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        activity.android_volume("1");
        assertEquals(6, activity.android_volume_val());
        activity.android_volume("-1");
        assertEquals(5, activity.android_volume_val());

        activity.android_setting_language("zh_tw");
        assertEquals("zh_tw", new LanguageStore(activity).getCurrentLanguage());
        assertEquals("zh", new LanguageStore(activity).resolveLanguage("zh"));
        // Only has to run without throwing; nothing is asserted after it.
        activity.android_onready();
    }

    @Test
    public void exitButtonShowsTheExitDialog() {
        Host.network(false);
        LoginActivity activity = start();
        // Lets the offline state settle on the main looper before Exit is clicked.
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.netBadExitButton).performClick();
        // Runs ExitDialogTask only; the click it queues is dropped so that System.exit is never reached.
        shadowOf(getMainLooper()).runOneTask();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((ShadowPausedMessageQueue) shadowOf(getMainLooper().getQueue())).reset();
        assertTrue(dialog.isShowing());
        assertEquals("Do you want to exit the application ?", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    /**
     * The focus listener is the one in the last focus request the activity made through
     * AudioManager when playback started. A 60000 ms clip keeps playback from ending during the
     * test.
     */
    @Test
    public void audioFocusPausesAndResumesThePlayer() {
        LoginActivity activity = start();
        MediaPlayer player = play(activity, new ShadowMediaPlayer.MediaInfo(60000, 0));
        AudioManager.OnAudioFocusChangeListener focus = shadowOf(activity.audioManager).getLastAudioFocusRequest().listener;
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertFalse(player.isPlaying());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(player.isPlaying());
    }

    /**
     * CrashHandler is expected to be the default handler before the test starts. A capturing
     * handler is then made the default and init is called again. The test expects init to record
     * that handler and hand the exception on to it after logging under the tag CrashReporter.
     */
    @Test
    public void uncaughtExceptionIsReportedThenHandedOn() throws Exception {
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        AtomicReference<Throwable> handedOn = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        // Must come before init, because the test relies on init taking the current default as the
        // handler to hand on to.
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> { handedOn.set(ex); done.countDown(); });
        CrashHandler.getInstance().init(RuntimeEnvironment.getApplication());
        Thread crashing = new Thread(() -> { throw new IllegalStateException("portal crash"); });
        crashing.start();
        // The exception is raised on another thread, so the latch waits up to 5 s for the handler
        // to run.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals("portal crash", handedOn.get().getMessage());
        assertTrue(ShadowLog.getLogsForTag("CrashReporter").get(0).msg.contains("IllegalStateException: portal crash"));
    }

    /**
     * Only create() runs: no start or resume, unlike the setup() call in the offline test.
     */
    private static LoginActivity start() {
        return Robolectric.buildActivity(LoginActivity.class).create().get();
    }

    /**
     * Every data source is answered with info, and the MediaPlayer built inside playUrl is
     * captured. The idle lets preparation finish, so the returned player is already playing. Both
     * ShadowMediaPlayer settings are static, and the result is null if playUrl builds no player.
     */
    private static MediaPlayer play(LoginActivity activity, ShadowMediaPlayer.MediaInfo info) {
        AtomicReference<MediaPlayer> created = new AtomicReference<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> info);
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created.set(player));
        activity.playUrl("http://origin.example/live/1.m3u8?c=1");
        ShadowLooper.idleMainLooper();
        return created.get();
    }

    /**
     * Calls the installed WebViewClient's onReceivedError directly with a main-frame GET and
     * ERROR_HOST_LOOKUP. getUrl gives null, so the handler gets no URL.
     */
    private static void failLoad(LoginActivity activity) {
        shadowOf(activity.webView).getWebViewClient().onReceivedError(activity.webView, new WebResourceRequest() {
            public Uri getUrl() { return null; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        }, new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "offline"; }
        });
    }

    /**
     * Sends ACTION_DOWN only; no ACTION_UP follows, so every key check relies on the activity
     * acting on the down event.
     */
    private static void key(LoginActivity activity, int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    /**
     * The last URL given to loadUrl, javascript: calls included; reload() does not change it.
     */
    private static String lastUrl(LoginActivity activity) {
        return shadowOf(activity.webView).getLastLoadedUrl();
    }

    private static void assertPage(LoginActivity activity, String call) {
        assertEquals("javascript:" + call, lastUrl(activity));
    }

    /** Runs the main looper until done: the retry timer posts from its own thread. */
    private static void awaitMain(BooleanSupplier done) throws InterruptedException {
        // 100 tries of 50 ms give about 5 s. The condition is checked before each sleep, so a
        // condition already met returns at once.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}
