/*
 * Robolectric tests of the first URL that LoginActivity loads into its WebView on create(), given
 * the device row and network set up in device(). Without extras, the portal start page gets the
 * platform, client, language and channel parameters, an sn, a clientMac taken from the device's
 * unique number, a dns value, tvSize and ver. A goliveUrl extra instead gets the same kind of
 * parameters appended to its own URL and sets launchedExternally.
 */
package com.torbedex.stb.live;

import android.content.Intent;

import com.sellania.tc.support.ServerConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PortalStartTest {

    /**
     * The server URL is static, so it is set again before each test.
     */
    @Before
    public void device() {
        Host.deviceToken("DEV42", "55C2US");
        Host.network(true);
        ServerConfig.serverUrl = "http://127.0.0.1:1/softwareVer?";
    }

    @Test
    public void portalUrlIsBuiltFromTheDevice() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).create().get();
        String url = shadowOf(activity.webView).getLastLoadedUrl();
        String mac = activity.deviceInfo.getUniqueNumber();
        assertTrue(url, url.startsWith("http://tv.stb-live.example/stb/?os=A&clientType=TCL&language=en&pf=box&ch=live&sn="));
        assertTrue(url, url.contains("&clientMac=" + mac + "&dns="));
        assertTrue(url, url.endsWith("&tvSize=55&ver=5.0.0"));
        assertTrue(mac.length() > 0);
    }

    @Test
    public void intentExtraUrlGetsTheSameParameters() {
        Intent intent = new Intent().putExtra("goliveUrl", "http://tv.stb-live.example/live?x=1");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).create().get();
        String url = shadowOf(activity.webView).getLastLoadedUrl();
        // Here the appended names are lower-case "clienttype" and "deviceid", unlike "clientType"
        // on the start page; the assertions pin that spelling.
        assertTrue(url, url.startsWith("http://tv.stb-live.example/live?x=1&clienttype=TCL&language=en&pf=box&ch=live&sn="));
        assertTrue(url, url.contains("&deviceid=DEV42&clientMac="));
        assertTrue(url, url.endsWith("&tvSize=55&ver=5.0.0"));
        assertEquals(true, activity.launchedExternally);

        // a page of another host is not taken: the portal's own start page loads
        intent = new Intent().putExtra("cmdInfo", "http://other.example/live?x=1");
        // Both the extra's key ("cmdInfo" rather than "goliveUrl") and its host differ from the
        // first case.
        activity = Robolectric.buildActivity(LoginActivity.class, intent).create().get();
        url = shadowOf(activity.webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://tv.stb-live.example/stb/?os=A&clientType=TCL&"));
        assertEquals(false, activity.launchedExternally);
    }
}
