/*
 * Starts the app update flow. requestVersionInfo sends an asynchronous xUtils GET with sn as a
 * query parameter and leaves the version comparison to VersionCallback. startUpdate then
 * configures an UpdateManager with the package URL, message, type and language and asks it to
 * prompt.
 */
package com.sellania.tc.support;

import android.content.Context;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class UpdateChecker {

    public static int currentVersion = -1;
    public static int retryCount = 0;
    
    final Context context;
    final String language;

    public UpdateChecker(Context context, String language) {
        this.context = context;
        this.language = language;
    }
    
    public void requestVersionInfo(String url, final int currentVersion, String sn) {
        try {
            RequestParams params = new RequestParams(url);
            params.setHostnameVerifier(new CheckHostnameVerifier(this));
            params.addQueryStringParameter("sn", sn);
            x.http().get(params, new VersionCallback(this, currentVersion));
        } catch (Exception e) {
            AppLog.warn("updateException", e.getMessage());
        }
    }
    
    public void startUpdate(String apkUrl, String message, int type) {
        UpdateManager updater = new UpdateManager(context);
        updater.apkUrl = apkUrl;
        updater.message = message;
        updater.updateType = type;
        updater.languageCode = language;
        updater.promptUpdate();
    }
}
