/*
 * Stand-in for the request parameters of xUtils3 (org.xutils), the HTTP request/callback library
 * that the app was built with (no registry serves it): a URL, its query parameters and the
 * HostnameVerifier used for https.
 */
package org.xutils.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.net.ssl.HostnameVerifier;

public class RequestParams {
    private final String url;
    private final StringBuilder query = new StringBuilder();
    private HostnameVerifier verifier;

    public RequestParams(String url) {
        this.url = url;
    }

    /** Sets the HostnameVerifier applied to an https request. */
    public void setHostnameVerifier(HostnameVerifier verifier) {
        this.verifier = verifier;
    }

    /** Adds a query string parameter. */
    public void addQueryStringParameter(String name, String value) {
        try {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(URLEncoder.encode(name, "UTF-8")).append('=')
                    .append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public HostnameVerifier getHostnameVerifier() {
        return verifier;
    }

    /** The URL with the query parameters appended. */
    public String getUri() {
        if (query.length() == 0) {
            return url;
        }
        String sep = url.indexOf('?') < 0 ? "?" : (url.endsWith("?") || url.endsWith("&") ? "" : "&");
        return url + sep + query;
    }
}
