/*
 * Requests version information from ServerConfig.serverUrl through an UpdateChecker built with the
 * activity's resolved language, sending the app's version code and the device serial number.
 * checkNetwork runs it synchronously on the first good network check.
 */
package com.torbedex.stb.live;

import com.sellania.tc.support.DeviceInfo;
import com.sellania.tc.support.ServerConfig;
import com.sellania.tc.support.UpdateChecker;

class ReloadTask implements Runnable {
    final LoginActivity activity;

    ReloadTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        UpdateChecker checker = new UpdateChecker(activity, activity.language);
        checker.requestVersionInfo(ServerConfig.serverUrl, DeviceInfo.getVersionCode(activity), activity.deviceInfo.getSerialNumber());
    }
}
