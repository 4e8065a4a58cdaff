/*
 * Per-request verifier for the version check. It defers to whatever HTTPS default is current when
 * verify runs, which is ApkHostnameVerifier once ApkDownloader has run.
 */
package com.sellania.tc.support;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class CheckHostnameVerifier implements HostnameVerifier {
    final UpdateChecker checker;

    CheckHostnameVerifier(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
