/*
 * start() runs run() on a new thread, which does a single HTTP GET, builds the header text,
 * rewrites a 200 body, shuts the client down and reports to WorkerCallback. stop() may be called
 * from another thread. It sets the volatile flag and aborts the request if run() has already
 * created it, so a blocked execute ends with an exception.
 */
package com.sellania.tc.proxy;

import android.util.Log;

import java.io.IOException;
import java.net.URL;

import org.apache.http.Header;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

/**
 * Fetches one playlist on its own thread and points its URIs at the proxy: segments at the TS
 * port, nested playlists at the M3U8 port. The answer goes to the callback as status line and
 * headers without Content-Length; after stop() nothing is reported.
 */
public class M3u8Worker implements Runnable {
	private static final String TAG = M3u8Worker.class.getSimpleName();

	private String url;
	private int tsPort;
	private int port;
	private WorkerCallback callback;
	/**
	 * Set on the caller's thread and read by the worker thread after the fetch, hence volatile.
	 */
	private volatile boolean stopped = false;
	private HttpGet request = null;

	public M3u8Worker(String url, int tsPort, int port, WorkerCallback callback) {
		this.url = url;
		this.tsPort = tsPort;
		this.port = port;
		this.callback = callback;
	}

	public void start() {
		new Thread(this).start();
	}

	public void stop() {
		stopped = true;
		if (request != null)
			request.abort();
	}

	@Override
	public void run() {
		DefaultHttpClient httpClient = new DefaultHttpClient();
		// 5 s to connect and 10 s of silence allowed between reads.
		HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 1000 * 5);
		HttpConnectionParams.setSoTimeout(httpClient.getParams(), 1000 * 10);
		HttpContext httpContext = new BasicHttpContext();
		// Stays -1 when no response arrived, and onError then receives -1.
		int statusCode = -1;
		String statusAndHeader = null;
		String body = null;
		try {
			request = new HttpGet(url);
			HttpResponse response = httpClient.execute(request, httpContext);
			statusCode = response.getStatusLine().getStatusCode();
			// The status line comes first and each header ends in CRLF; no blank line is added
			// after the last header.
			StringBuilder headers = new StringBuilder(response.getStatusLine().toString() + "\r\n");
			for (Header header : response.getAllHeaders()) {
				// Dropped because the body handed on is the rewritten text, whose length differs
				// from the origin's, and it is no longer chunked.
				if (header.getName().equalsIgnoreCase("Transfer-Encoding")
						|| header.getName().equalsIgnoreCase("Content-Length"))
					continue;
				headers.append(header.getName() + ": " + header.getValue() + "\r\n");
			}
			statusAndHeader = headers.toString();
			// Any other status leaves body null and so goes to onError with the headers.
			if (statusCode == 200) {
				// relative URIs resolve against the URL after any redirect
				HttpHost target = (HttpHost) httpContext.getAttribute(ExecutionContext.HTTP_TARGET_HOST);
				HttpUriRequest current = (HttpUriRequest) httpContext.getAttribute(ExecutionContext.HTTP_REQUEST);
				body = rewrite(EntityUtils.toString(response.getEntity()),
						new URL(target.toURI() + current.getURI().toString()));
			}
		} catch (IOException | RuntimeException e) {
			Log.e(TAG, "Get M3U8 " + url + " error: " + e.getMessage());
		} finally {
			// Runs in finally so the connection manager is released on every path, including an
			// abort by stop().
			httpClient.getConnectionManager().shutdown();
		}
		// Once stopped, neither callback runs, even if the fetch finished.
		if (stopped)
			return;
		if (body != null)
			callback.onSuccess(statusAndHeader, body);
		else
			callback.onError(statusCode, statusAndHeader);
	}

	private String rewrite(String playlist, URL base) throws IOException {
		StringBuilder result = new StringBuilder();
		boolean nested = false;
		for (String line : playlist.split("\r?\n")) {
			String trimmed = line.trim();
			if (trimmed.startsWith("#EXT-X-STREAM-INF")) {
				nested = true;
			} else if (trimmed.length() > 0 && !trimmed.startsWith("#")) {
				// new URL(base, trimmed) resolves a relative path; an absolute URI stays as it is.
				line = "http://127.0.0.1:" + (nested ? port : tsPort) + "/request?url="
						+ new URL(base, trimmed);
				// Only the first URI after a stream tag counts as nested; tags between the two
				// keep the flag set.
				nested = false;
			}
			result.append(line).append("\n");
		}
		return result.toString();
	}
}
