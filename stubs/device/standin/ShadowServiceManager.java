/*
 * Host stand-in: Android's service registry (android.os.ServiceManager). Robolectric's own shadow
 * drops what an app publishes; this one keeps each published binder under its name, and leaves
 * the system services to Robolectric's shadow. Like the device's registry, it outlives an app
 * start.
 */
package standin;

import android.os.IBinder;
import android.os.ServiceManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;

@Implements(value = ServiceManager.class, isInAndroidSdk = false)
public class ShadowServiceManager extends org.robolectric.shadows.ShadowServiceManager {

    private static final Map<String, IBinder> published = new HashMap<>();

    @Implementation
    protected static synchronized void addService(String name, IBinder service) {
        published.put(name, service);
    }

    @Implementation
    protected static synchronized IBinder getService(String name) {
        IBinder service = published.get(name);
        return service != null ? service : org.robolectric.shadows.ShadowServiceManager.getService(name);
    }
}
