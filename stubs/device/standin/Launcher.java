/*
 * Host stand-in: starts the program under Robolectric (which stands for Android) and prints what
 * the screen shows. Run: see README.
 */
package standin;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.sellania.phone.R;
import com.sellania.tc.support.ServerConfig;
import com.torbedex.stb.live.LoginActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemProperties;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.robolectric.Shadows.shadowOf;

public class Launcher {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure f : result.getFailures()) {
            System.out.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Start {
        @Test
        public void start() throws InterruptedException {
            Host.deviceToken(System.getProperty("deviceid", "0123456789AB"),
                    System.getProperty("devicemodel", "55C2US"));
            Host.network(!Boolean.getBoolean("offline"));
            ServerConfig.serverUrl = System.getProperty("serverUrl", "http://127.0.0.1:1/softwareVer?");
            ShadowSystemProperties.override("ro.serialno", System.getProperty("serialno", "SN0000001"));
            ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).create();
            LoginActivity activity = controller.get();
            WebView webView = (WebView) ((ViewGroup) activity.findViewById(R.id.webView)).getChildAt(0);
            System.out.println("WebView loaded: " + shadowOf(webView).getLastLoadedUrl());
            controller.start().resume();
            ShadowLooper.idleMainLooper();
            View overlay = activity.findViewById(R.id.internetDisconnection);
            if (overlay.getVisibility() == View.VISIBLE) {
                System.out.println("Overlay: " + ((TextView) activity.findViewById(R.id.netBadTips)).getText()
                        + " [" + ((TextView) activity.findViewById(R.id.netBadUpdateButton)).getText()
                        + "] [" + ((TextView) activity.findViewById(R.id.netBadExitButton)).getText() + "]");
            }
            // the version check answers on the main thread once its request thread has ended
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (org.xutils.HttpManager.THREAD.equals(thread.getName())) {
                    thread.join();
                }
            }
            ShadowLooper.idleMainLooper();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                AlertDialog offer = (AlertDialog) dialog;
                System.out.println("Update offer: " + shadowOf(offer).getTitle() + ": " + shadowOf(offer).getMessage()
                        + " [" + offer.getButton(BUTTON_POSITIVE).getText()
                        + "] [" + offer.getButton(BUTTON_NEGATIVE).getText() + "]");
            }
        }
    }
}
