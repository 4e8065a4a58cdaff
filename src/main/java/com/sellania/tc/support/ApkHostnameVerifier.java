/*
 * Hostname verifier that ApkDownloader installs as the default. It passes every check to the
 * verifier that was the default when this class was initialized.
 */
package com.sellania.tc.support;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class ApkHostnameVerifier implements HostnameVerifier {
    /** The platform's own check, taken before ApkDownloader makes this verifier the default. */
    static final HostnameVerifier platform = HttpsURLConnection.getDefaultHostnameVerifier();
    final ApkDownloader downloader;

    ApkHostnameVerifier(ApkDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return platform.verify(hostname, session);
    }
}
