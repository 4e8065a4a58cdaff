/*
 * Checks the app's update check. A version JSON keyed by platform and then channel is read, and
 * only a newer version is offered in a dialog whose message is the description for the checker's
 * language. Accepting the offer downloads the APK behind a progress dialog and then starts an
 * install intent for the saved file. The first test runs the whole flow from LoginActivity against
 * a local HttpServer, pointing the static ServerConfig.serverUrl at it and restoring the old value
 * afterwards. The other tests feed JSON straight to VersionCallback. Background work is waited for
 * with await, which idles the main looper between short sleeps.
 */
package com.sellania.tc.support;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.widget.ProgressBar;

import com.sellania.phone.R;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.torbedex.stb.live.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import standin.Host;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateFlowTest {

    /**
     * Written on the server's handler thread and read on the test thread, hence volatile.
     */
    private volatile String query;

    @Test
    public void newerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        final byte[] apk = new byte[20000];
        // Byte i holds i modulo 256, a pattern that makes any missing or shifted byte show in the
        // file comparison.
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) i;
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        final String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/softwareVer", exchange -> {
            query = exchange.getRequestURI().getQuery();
            reply(exchange, versionJson("box", "live", "5.0.1", base + "/golive.apk").getBytes("UTF-8"));
        });
        server.createContext("/golive.apk", exchange -> reply(exchange, apk));
        server.start();
        String serverUrl = ServerConfig.serverUrl;
        // The URL ends in "?" because the app appends the query itself, here "sn=" followed by the
        // serial number.
        ServerConfig.serverUrl = base + "/softwareVer?";
        try {
            Host.deviceToken("DEV42", "55C2US");
            Host.network(true);
            // The serial number the app sends in the query comes from this system property.
            ShadowSystemProperties.override("ro.serialno", "SN7");
            Robolectric.buildActivity(LoginActivity.class).create();

            // The version check runs off the main thread, so the prompt has to be awaited rather
            // than read at once.
            AlertDialog prompt = (AlertDialog) await(ShadowDialog::getLatestDialog);
            assertEquals("sn=SN7", query);
            // With no language-specific entry chosen, the plain description is shown.
            assertEquals("new build", shadowOf(prompt).getMessage());
            // Accepting posts the download. After idling, the newest dialog is the progress
            // dialog.
            prompt.getButton(BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            AlertDialog progress = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("software update", shadowOf(progress).getTitle());

            Application app = RuntimeEnvironment.getApplication();
            Intent install = await(() -> shadowOf(app).getNextStartedActivity());
            assertEquals("application/vnd.android.package-archive", install.getType());
            File file = new File(install.getData().getPath());
            // The file is saved in the app's files directory under a name of its own, not the one
            // in the URL.
            assertEquals(new File(app.getFilesDir(), "golive30.apk"), file);
            assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
            assertTrue(((ProgressBar) progress.findViewById(R.id.progress)).getProgress() > 0);
            // The progress bar has moved, and the dialog is dismissed once the install intent is
            // started.
            assertFalse(progress.isShowing());
        } finally {
            // Restores the static URL so later tests do not reach a stopped server.
            ServerConfig.serverUrl = serverUrl;
            server.stop(0);
        }
    }

    @Test
    public void onlyANewerVersionIsOfferedAndLaterDismisses() {
        VersionCallback callback = new VersionCallback(
                new UpdateChecker(Robolectric.setupActivity(Activity.class), "zh_tw"), 500);
        // The same version as the installed one offers nothing; only 5.0.1 opens a prompt.
        callback.handleResponse(versionJson("box", "live", "5.0.0", "http://127.0.0.1/a.apk"));
        assertNull(ShadowDialog.getLatestDialog());
        callback.handleResponse(versionJson("box", "live", "5.0.1", "http://127.0.0.1/a.apk"));
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        // The zh_tw checker shows the description-zh_TW entry.
        assertEquals("新版本", shadowOf(prompt).getMessage());
        prompt.getButton(BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(prompt.isShowing());
    }

    @Test
    public void missingPlatformOrChannelKeyOffersNothing() {
        VersionCallback callback = new VersionCallback(
                new UpdateChecker(Robolectric.setupActivity(Activity.class), "en"), 500);
        // The platform key and then the channel key must both match, so either mismatch offers
        // nothing, however high the version.
        callback.handleResponse(versionJson("phone", "live", "9.9.9", "http://127.0.0.1/a.apk"));
        callback.handleResponse(versionJson("box", "vod", "9.9.9", "http://127.0.0.1/a.apk"));
        assertNull(ShadowDialog.getLatestDialog());
    }

    private static String versionJson(String pf, String ch, String version, String url) {
        // Nests the entry as platform, then channel, then version, URL and one description per
        // language.
        return "{\"" + pf + "\":{\"" + ch + "\":{\"version\":\"" + version + "\",\"url\":\"" + url
                + "\",\"description\":\"new build\",\"description-zh\":\"新版\",\"description-zh_TW\":\"新版本\"}}}";
    }

    private static void reply(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    /** Runs the main looper until the background work gives a value. */
    private static <T> T await(Callable<T> value) throws Exception {
        // Gives up after 1000 rounds of 10 ms sleeps, about ten seconds plus idling time.
        for (int i = 0; i < 1000; i++) {
            ShadowLooper.idleMainLooper();
            T result = value.call();
            if (result != null) {
                return result;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}
