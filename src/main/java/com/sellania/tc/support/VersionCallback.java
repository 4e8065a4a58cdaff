package com.sellania.tc.support;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

class VersionCallback implements a.a.b.e {

    final UpdateChecker checker;
    final int currentVersion;

    VersionCallback(UpdateChecker checker, int currentVersion) {
        this.checker = checker;
        this.currentVersion = currentVersion;
    }

    @Override
    public void a(Object result) {
        handleResponse((String) result);
    }
    
    public void handleResponse(String result) {
        int lastVersion = 0;
        String requestModel = "";
        String description = "";
        DeviceInfo deviceInfo = new DeviceInfo(checker.context);
        String clientType = deviceInfo.getClientType();
        String[] arr = clientType.split("_");
        try {
            JSONObject jsonModel;
            JSONObject objModel = new JSONObject(result);
            if (objModel != null && arr.length > 3 && !TextUtils.isEmpty(arr[3])) {
                jsonModel = objModel.getJSONObject(arr[2]);
                if (jsonModel != null && (jsonModel = jsonModel.getJSONObject(arr[3])) != null) {
                    String[] lastVersionArr = jsonModel.getString("version").split("\\.");
                    int len = lastVersionArr.length;
                    String lastVersionStr = "";
                    for (int i = 0; i < len; i++) {
                        lastVersionStr = lastVersionStr + lastVersionArr[i];
                    }
                    lastVersion = Integer.parseInt(lastVersionStr);
                    requestModel = jsonModel.getString("url");
                    if ("zh".equals(checker.language)) {
                        description = jsonModel.getString("description-zh");
                    } else if ("zh_tw".equals(checker.language)) {
                        description = jsonModel.getString("description-zh_TW");
                    } else {
                        description = jsonModel.getString("description");
                    }
                    if (lastVersion > currentVersion) {
                        checker.startUpdate(requestModel, description, 0);
                    }
                }
            }
        } catch (JSONException e) {
        }
    }

    @Override
    public void a(a.a.b.d type) {
        a.a.b.b.e.c("onCancelled result:" + type);
    }

    @Override
    public void a(Throwable e, boolean isNET) {
        a.a.b.b.e.c("onError result:" + e);
    }

    @Override
    public void a() {

    }
}
