/*
 * Handles the version-check response. On success it finds this device's entry in the JSON,
 * compares its version with the installed one and starts an update prompt when it is newer.
 * Cancellation and errors are only logged.
 */
package com.sellania.tc.support;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;

class VersionCallback implements Callback.CommonCallback<String> {

    final UpdateChecker checker;
    final int currentVersion;

    VersionCallback(UpdateChecker checker, int currentVersion) {
        this.checker = checker;
        this.currentVersion = currentVersion;
    }

    @Override
    public void onSuccess(String result) {
        handleResponse(result);
    }
    
    public void handleResponse(String result) {
        int lastVersion = 0;
        String apkUrl = "";
        String description = "";
        DeviceInfo deviceInfo = new DeviceInfo(checker.context);
        String clientType = deviceInfo.getClientType();
        // The client type must split into at least four underscore parts; parts 2 and 3 pick the
        // nested JSON object, as in result[arr[2]][arr[3]].
        String[] arr = clientType.split("_");
        try {
            JSONObject jsonModel;
            // A missing key makes getJSONObject or getString throw JSONException, which is
            // swallowed, so no prompt appears.
            JSONObject objModel = new JSONObject(result);
            if (objModel != null && arr.length > 3 && !TextUtils.isEmpty(arr[3])) {
                jsonModel = objModel.getJSONObject(arr[2]);
                if (jsonModel != null && (jsonModel = jsonModel.getJSONObject(arr[3])) != null) {
                    // Dots are removed rather than each part being parsed: "2.10.1" becomes 2101,
                    // which is compared as an integer with currentVersion.
                    String[] lastVersionArr = jsonModel.getString("version").split("\\.");
                    int len = lastVersionArr.length;
                    String lastVersionStr = "";
                    for (int i = 0; i < len; i++) {
                        lastVersionStr = lastVersionStr + lastVersionArr[i];
                    }
                    lastVersion = Integer.parseInt(lastVersionStr);
                    apkUrl = jsonModel.getString("url");
                    // The description key follows the checker's language, defaulting to plain
                    // "description".
                    if ("zh".equals(checker.language)) {
                        description = jsonModel.getString("description-zh");
                    } else if ("zh_tw".equals(checker.language)) {
                        description = jsonModel.getString("description-zh_TW");
                    } else {
                        description = jsonModel.getString("description");
                    }
                    // Only a strictly greater version prompts; an equal one does nothing.
                    if (lastVersion > currentVersion) {
                        checker.startUpdate(apkUrl, description, 0);
                    }
                }
            }
        } catch (JSONException e) {
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        LogUtil.e("onCancelled result:" + cex);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        LogUtil.e("onError result:" + ex);
    }

    @Override
    public void onFinished() {

    }
}
