/*
 * Initializes the SDK with the application, then installs the crash handler singleton on the base
 * context each time the application process is created.
 */
package com.sellania.tc;

import sdk.core.SdkInitializer;

import android.app.Application;

import com.sellania.tc.crash.CrashHandler;

/**
 * Application入口类
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        SdkInitializer.init(this);

        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(getBaseContext());
    }
}
