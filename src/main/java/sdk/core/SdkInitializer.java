package sdk.core;

import android.app.Application;
import android.os.ServiceManager;

import com.ralsadex.factory.service.TService;

import tvos.tv.TManager;

/**
 * Starts the program's SDK side when the application is created.
 */
public class SdkInitializer {

    public static void init(Application app) {
        TManager.getInstance(app);
        if (ServiceManager.getService("com.ralsadex.factory.service") == null) {
            ServiceManager.addService("com.ralsadex.factory.service", new TService(app));
        }
    }
}
