/*
 * Stand-in for the HTTP manager of xUtils3 (org.xutils), the HTTP request/callback library that
 * the app was built with (no registry serves it). get(params, callback) makes a GET on a
 * background thread and hands the body, or the error, to the callback on the main thread.
 */
package org.xutils;

import android.os.Handler;
import android.os.Looper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class HttpManager {
    /** The name of the request threads, so that a host can wait for their answers. */
    public static final String THREAD = "org.xutils.HttpManager request";

    /** GET: the callback gets onSuccess(body) or onError(error, false), then onFinished(). */
    public void get(final RequestParams params, final Callback.CommonCallback<String> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String body = get(params);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(body);
                            callback.onFinished();
                        }
                    });
                } catch (final Throwable ex) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(ex, false);
                            callback.onFinished();
                        }
                    });
                }
            }
        }, THREAD).start();
    }

    private static String get(RequestParams params) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(params.getUri()).openConnection();
        if (conn instanceof HttpsURLConnection && params.getHostnameVerifier() != null) {
            ((HttpsURLConnection) conn).setHostnameVerifier(params.getHostnameVerifier());
        }
        try {
            int code = conn.getResponseCode();
            if (code >= 300) {
                throw new IOException("HTTP " + code + " " + conn.getResponseMessage());
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
