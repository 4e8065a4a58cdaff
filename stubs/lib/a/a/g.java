/*
 * Stand-in for the entry point and HTTP manager of the request/callback library that the app was
 * built with (obfuscated to a.a.*; no registry serves it). a(params, callback) makes a GET on a
 * background thread and hands the body, or the error, to the callback on the main thread.
 */
package a.a;

import android.os.Handler;
import android.os.Looper;

import a.a.b.e;
import a.a.f.k;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class g {
    private static final g instance = new g();
    /** The name of the request threads, so that a host can wait for their answers. */
    public static final String THREAD = "a.a.g request";

    public static g d() {
        return instance;
    }

    /** GET: the callback gets a(body) or a(error, false), then a(). */
    public void a(final k params, final e callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String body = get(params);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.a(body);
                            callback.a();
                        }
                    });
                } catch (final Throwable ex) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.a(ex, false);
                            callback.a();
                        }
                    });
                }
            }
        }, THREAD).start();
    }

    private static String get(k params) throws IOException {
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
