package com.sellania.tc.support;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

class ApkHostnameVerifier implements HostnameVerifier {
    final ApkDownloader downloader;

    ApkHostnameVerifier(ApkDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return hostname.equals("updates.example");
    }
}
