/*
 * Drives the pass-through TV input service the way Android's TV input framework does: it binds
 * TTvPassThroughService, opens a session on the input at index 1 of those TvInputHardware
 * registers, and tunes it. It then checks how the session reacts to signal changes, track
 * selection, caption, volume and surface changes, and release. A dynamic proxy stands in for
 * ITvInputSessionCallback and records each callback in order. It also captures the session and the
 * latest track list that the assertions read. Every asynchronous step is followed by idling a
 * looper so that posted callbacks have run before anything is asserted.
 */
package com.ralsadex.tvmanager.tif;

import android.content.Intent;
import android.media.tv.ITvInputService;
import android.media.tv.ITvInputSession;
import android.media.tv.ITvInputSessionCallback;
import android.media.tv.TvContract;
import android.media.tv.TvInputInfo;
import android.media.tv.TvInputManager;
import android.media.tv.TvInputService;
import android.media.tv.TvTrackInfo;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.ChipSettings;
import standin.ShadowTvPlayerApi;
import standin.ShadowTvVideoApi;
import standin.TvInputHardware;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PassThroughSessionTest {

    /**
     * Callback names in arrival order; comparing the whole list checks both the order and that no
     * extra notice was sent.
     */
    private final List<String> events = new ArrayList<String>();
    /**
     * Latest list delivered by onTracksChanged; the assertions read the video track at index 1.
     */
    private List<TvTrackInfo> tracks;
    /**
     * Filled in by the callback on onSessionCreated, so it stays null until the looper has run
     * after createSession.
     */
    private ITvInputSession session;

    /** As Android's TV input framework: the service bound, its HDMI1 input tuned in a new session. */
    @Before
    public void tuneHdmi1() throws Exception {
        // Clears the shared static chip and video state so values written by one test do not reach
        // the next.
        ChipSettings.reset();
        ShadowTvVideoApi.scaledWindow = null;
        TvInputService service = Robolectric.setupService(TTvPassThroughService.class);
        TvInputInfo hdmi1 = TvInputHardware.addTo(service).get(1);
        // The session is created through the binder interface, and it only arrives later through
        // the callback. The idle that follows is what makes session usable for tune.
        ITvInputService.Stub.asInterface(service.onBind(new Intent(TvInputService.SERVICE_INTERFACE)))
                .createSession(null, callback(), hdmi1.getId(), "session", null);
        idle();
        // A pass-through channel URI built from the input id tells the session which hardware
        // input to show; tuning produces onContentAllowed.
        session.tune(TvContract.buildChannelUriForPassthroughInput(hdmi1.getId()), null);
        idle();
    }

    @Test
    public void tunedInputShowsItsSignalTracksVolumeAndWindow() throws Exception {
        // For source 7 with status 4 the session switches the chip source to 7 (asserted below)
        // and reports onVideoAvailable followed by onTracksChanged.
        ShadowTvPlayerApi.raiseSignalChange(7, 4);
        // Selecting audio with a null id yields no onTrackSelected; only the video selection
        // appears in the expected list.
        session.selectTrack(TvTrackInfo.TYPE_AUDIO, null);
        session.selectTrack(TvTrackInfo.TYPE_VIDEO, "passThroughVideo");
        session.setCaptionEnabled(true);
        session.setVolume(0.5f);
        // The surface size becomes the video track's width and height, and the scaled window
        // starts at x 0.
        session.dispatchSurfaceChanged(1, 1920, 1080);
        // Advances the main looper 200 ms so delayed posts run, then drains every other looper,
        // because some of this work is not posted to the main looper immediately.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            shadowOf(looper).idle();
        }
        assertEquals(7, ChipSettings.getInt("source.current"));
        // The 1 in the last entry is TvTrackInfo.TYPE_VIDEO, appended by the callback proxy
        // together with the track id.
        assertEquals(Arrays.asList("onSessionCreated", "onContentAllowed", "onVideoAvailable", "onTracksChanged",
                "onTrackSelected[1, passThroughVideo]"), events);
        assertEquals(1920, tracks.get(1).getVideoWidth());
        assertEquals(1080, tracks.get(1).getVideoHeight());
        // The float volume is scaled to a percentage: 0.5 becomes 50.
        assertEquals(50, ChipSettings.getInt("sound.volume"));
        assertEquals(0, ShadowTvVideoApi.scaledWindow.x);

        session.release();
        idle();
        // Releasing the session moves the chip source away from the tuned input.
        assertEquals(11, ChipSettings.getInt("source.current"));
    }

    @Test
    public void signalMessagesTurnIntoVideoNoticesOnlyWhileTunedAndOnChange() throws Exception {
        ShadowTvPlayerApi.raiseSignalChange(7, 4);
        // A repeated, unchanged signal message adds nothing; the expected list has only one
        // onVideoAvailable/onTracksChanged pair for these two calls.
        ShadowTvPlayerApi.raiseSignalChange(7, 4);
        idle();
        // Changing only the video width makes the same status count as a change, so a second pair
        // is sent and the track list carries 1280.
        ChipSettings.set("video.width", 1280);
        ShadowTvPlayerApi.raiseSignalChange(7, 4);
        idle();
        assertEquals(1280, tracks.get(1).getVideoWidth());
        // Statuses 0, 2 and 3 each differ from the one before, so each one gives its own
        // weak-signal notice. Status 4 afterwards gives a third pair.
        ShadowTvPlayerApi.raiseSignalChange(7, 0);
        ShadowTvPlayerApi.raiseSignalChange(7, 2);
        ShadowTvPlayerApi.raiseSignalChange(7, 3);
        ShadowTvPlayerApi.raiseSignalChange(7, 4);
        idle();
        session.release();
        // After release the session no longer reacts to signal messages, so the list ends with the
        // pair from the previous step.
        ShadowTvPlayerApi.raiseSignalChange(7, 4);
        idle();
        String weakSignal = "onVideoUnavailable[" + TvInputManager.VIDEO_UNAVAILABLE_REASON_WEAK_SIGNAL + "]";
        assertEquals(Arrays.asList("onSessionCreated", "onContentAllowed", "onVideoAvailable", "onTracksChanged",
                "onVideoAvailable", "onTracksChanged", weakSignal, weakSignal, weakSignal,
                "onVideoAvailable", "onTracksChanged"), events);
    }

    private static void idle() {
        // Runs only what is already queued on the main looper. Delayed posts and other loopers are
        // left untouched.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The framework's session callback: records each notice. */
    private ITvInputSessionCallback callback() {
        // Only the interface methods the framework calls are handled. Each call is turned into an
        // entry in events.
        return (ITvInputSessionCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ITvInputSessionCallback.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
                        String name = method.getName();
                        if (name.equals("onSessionCreated")) {
                            // The session object is kept for the tests, and its name is recorded
                            // without arguments.
                            session = (ITvInputSession) args[0];
                        } else if (name.equals("onTracksChanged")) {
                            // Track lists are kept aside and not appended, so the event list does
                            // not depend on track contents.
                            tracks = (List<TvTrackInfo>) args[0];
                        } else if (args != null) {
                            name += Arrays.toString(args);
                        }
                        events.add(name);
                        // Null is the return value a proxy gives for a void interface method.
                        return null;
                    }
                });
    }
}
