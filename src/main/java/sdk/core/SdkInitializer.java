package sdk.core;

import android.app.Application;
import android.os.ServiceManager;

import com.ralsadex.config.Config;
import com.ralsadex.factory.service.TService;

import tvos.tv.TManager;

/**
 * Starts the program's SDK side when the application is created: the TV service with its channel
 * manager (so booking and channel notices reach TManager's handlers), the area setting and the
 * factory service.
 */
public class SdkInitializer {

    public static void init(Application app) {
        TManager.getInstance(app).getTvService();
        TManager.getInstance(app).getChannelManager();
        Config.loadConfigArea();
        if (ServiceManager.getService("com.ralsadex.factory.service") == null) {
            ServiceManager.addService("com.ralsadex.factory.service", new TService(app));
        }
    }
}
