/*
 * Runs on the activity's main handler after the page calls getTCLMacAndDeviceid, and returns the
 * device id, unique number and client query string to the page. It does this by calling the page's
 * androidTCLMacDeviceid JavaScript function through loadUrl.
 */
package com.torbedex.stb.live;

import com.sellania.tc.support.AppLog;

class DeviceInfoTask implements Runnable {
    final LoginActivity activity;

    DeviceInfoTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        StringBuilder script = new StringBuilder();
        String deviceId = activity.deviceInfo.getDeviceId();
        String mac = activity.deviceInfo.getUniqueNumber();
        String clientType = activity.deviceInfo.getDeviceQueryString();
        AppLog.error("VideoAty", "sTCLDeviceID:" + deviceId + ";sMac:" + mac + ";clinttype:" + clientType);
        // Produces javascript:androidTCLMacDeviceid('<mac>','<id>', '<type>') with each value
        // trimmed; a null from any DeviceInfo getter makes trim throw here.
        script = script.append("javascript:androidTCLMacDeviceid('").append(mac.trim()).append("','").append(deviceId.trim()).append("', ")
            .append("    '").append(clientType.trim()).append("')");
        activity.webView.loadUrl(script.toString());
    }
}
