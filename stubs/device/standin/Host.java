/*
 * Host stand-in: what the box around the app provides under Robolectric, set up the way a run
 * and the tests need it: the device-token provider of the other app and the network link.
 */
package standin;

import android.content.ContentValues;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.robolectric.Shadows.shadowOf;

public class Host {

    /** Registers the device-token provider with one device's row. */
    public static void deviceToken(String deviceId, String deviceModel) {
        Robolectric.setupContentProvider(DeviceTokenProvider.class, DeviceTokenProvider.AUTHORITY);
        ContentValues row = new ContentValues();
        row.put("deviceid", deviceId);
        row.put("devicemodel", deviceModel);
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(com.sellania.tc.support.DeviceInfo.deviceTokenUri, row);
    }

    /** Sets Ethernet and Wi-Fi up or down. */
    public static void network(boolean up) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.State state = up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
        NetworkInfo.DetailedState detailed = up ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED;
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_ETHERNET,
                ShadowNetworkInfo.newInstance(detailed, ConnectivityManager.TYPE_ETHERNET, 0, true, state));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(detailed, ConnectivityManager.TYPE_WIFI, 0, true, state));
    }
}
