package sdk.core;

import android.app.Application;

import com.ralsadex.config.Config;

import tvos.tv.TManager;

/**
 * Starts the program's SDK side when the application is created.
 */
public class SdkInitializer {

    public static void init(Application app) {
        TManager.getInstance(app).getTvService();
        Config.loadConfigArea();
    }
}
