/*
 * Runs a thread that fetches a file in pieces over HTTP Range requests, filling one Block buffer
 * at a time and reporting each finished block, or the first failure, to a DownloadCallback. run()
 * takes blocks from the shared DownloadTask, and downloadBlock() requests the bytes the buffer
 * still lacks and checks the reply. A 206 reply that arrives while the task is not yet initialized
 * sets the task up with the total size, the callback's block size and the URL reached after
 * redirects. cancel() may be called from another thread; it sets the stop flag and aborts the
 * request under way.
 */
package com.sellania.tc.proxy;

import android.util.Log;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.nio.Buffer;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

public class DownloadWorker extends Thread {
	private static final String TAG = DownloadWorker.class.getSimpleName();

	private int workerId;
	// current download block
	Block currentBlock = null;
	private DownloadTask task;
	private DownloadCallback callback;
	/**
	 * Written by cancel() on another thread and polled by run(); volatile so the loop sees the
	 * change without locking.
	 */
	private volatile boolean stopped = false;
	private Thread workerThread = null;
	// the request under way, so cancel() can abort it
	private volatile HttpGet activeRequest = null;
	/**
	 * Reset to -1 before each attempt, so onWorkerError gets -1 when the failure came before any
	 * HTTP status arrived.
	 */
	private int statusCode = -1;
	/**
	 * Holds the status line and headers of a non-206 reply; stays null for other failures.
	 */
	private String responseHeaders = null;
	DefaultHttpClient httpClient;

	public DownloadWorker(int workerId, DownloadTask task,
			DownloadCallback callback) {
		this.workerId = workerId;
		this.task = task;
		this.callback = callback;
		httpClient = new DefaultHttpClient();
		HttpParams httpParams = httpClient.getParams();
		// 5 s to connect and 50 s of read silence before a SocketTimeoutException, which
		// downloadBlock() logs and treats as a failed block.
		HttpConnectionParams.setConnectionTimeout(httpParams, 1000 * 5);
		HttpConnectionParams.setSoTimeout(httpParams, 1000 * 50);
	}

	private boolean downloadBlock() {
		HttpResponse response = null;
		HttpGet request = null;
		HttpContext httpContext = new BasicHttpContext();

		try {
			request = new HttpGet(task.url);
			activeRequest = request;
			// set block range
			request.addHeader("Range", "bytes="
					+ (currentBlock.start + currentBlock.buffer.position())
					+ "-" + currentBlock.end);
			// The range above begins past the bytes already buffered, so a partly filled block
			// resumes; e.g. start 1000 with 200 bytes buffered and end 1999 asks for
			// bytes=1200-1999. The context records the host and request reached after any
			// redirects.
			response = httpClient.execute(request, httpContext);
			statusCode = response.getStatusLine().getStatusCode();
			// Anything but 206 Partial Content is a failure; the status line and headers, minus
			// the body-framing ones and X-CLIENT-STAG, are kept for onWorkerError.
			if (statusCode != 206) {
				// save error log
				StringBuilder errorInfo = new StringBuilder();
				Header[] headers = response.getAllHeaders();
				errorInfo.append(response.getStatusLine().toString() + "\r\n");
				for (Header header : headers) {
					if (header.getName().equalsIgnoreCase("Transfer-Encoding")
							|| header.getName().equalsIgnoreCase(
									"Content-Length")
							|| header.getName().equalsIgnoreCase(
									"Content-Range")
							|| header.getName().equalsIgnoreCase(
									"X-CLIENT-STAG"))
						continue;
					errorInfo.append(header.getName() + ": " + header.getValue()
							+ "\r\n");
				}
				this.responseHeaders = errorInfo.toString();
				return false;
			}

			// Check Content-Range
			String contentRange = response.getFirstHeader("Content-Range")
					.getValue();
			// Splitting on space, dash or slash turns "bytes 0-1023/5000" into bytes, 0, 1023,
			// 5000; any other shape fails the attempt.
			String[] contenRanges = contentRange.split(" |-|/");
			if (contenRanges.length != 4) {
				Log.e(TAG, "Worker:" + workerId + " Get Content range error!");
				return false;
			}
			long start = Long.parseLong(contenRanges[1]);
			long end = Long.parseLong(contenRanges[2]);
			long totalSize = Long.parseLong(contenRanges[3]);

			// Once get, set client stag to callback and total size
			if (!task.isInitialized()) {
				StringBuilder errorInfo = new StringBuilder();
				String clientStag = null;
				Header[] headers = response.getAllHeaders();
				for (Header header : headers) {
					if (header.getName().equalsIgnoreCase("Transfer-Encoding")
							|| header.getName().equalsIgnoreCase(
									"Content-Length")
							|| header.getName().equalsIgnoreCase(
									"Content-Range"))
						continue;
					// X-CLIENT-STAG goes to the callback, or null if the header is absent; the
					// remaining headers are passed on as text.
					if (header.getName().equalsIgnoreCase("X-CLIENT-STAG"))
						clientStag = header.getValue();
					else
						errorInfo.append(header.getName() + ": "
								+ header.getValue() + "\r\n");
				}
				callback.setClientStag(clientStag);
				long blockSize = callback.getBlockSize();
				// init runs before getNextBlock, and the block this worker began with is replaced
				// by the task's next block, which the checks below are then held against.
				task.init(totalSize, blockSize);
				currentBlock = task.getNextBlock();
				// Reset base url to redirect url
				HttpHost currentTarget = (HttpHost) httpContext
						.getAttribute(ExecutionContext.HTTP_TARGET_HOST);
				HttpUriRequest currentRequest = (HttpUriRequest) httpContext
						.getAttribute(ExecutionContext.HTTP_REQUEST);
				String currentUrl = currentTarget.toURI()
						+ currentRequest.getURI().toString();
				task.url = currentUrl;
				callback.setResponseHeaders(errorInfo.toString());
			}
			// check block info
			if (currentBlock.start + currentBlock.buffer.position() != start
					|| currentBlock.end != end || task.totalSize != totalSize) {
				// Reached when the server returned a range or total size other than the one asked
				// for.
				Log.e(TAG, "Worker:" + workerId + " Check block info error!");
				return false;
			}

			// Check block data
			byte[] body = null;
			HttpEntity entity = response.getEntity();
			if (entity != null)
				body = EntityUtils.toByteArray(entity);
			// A missing body, or one whose length differs from the bytes the block still needs,
			// fails the attempt; e.g. a 1024-byte block with 200 bytes buffered needs exactly 824.
			if (entity == null
					|| body.length != currentBlock.length
							- currentBlock.buffer.position()) {
				Log.e(TAG, "Worker:" + workerId + " Download block:"
						+ currentBlock.index + " error!");
				return false;
			}
			currentBlock.buffer.put(body); // put buffer
			// The block counts as done only once its buffer is full; flip then makes it readable
			// from offset zero up to the bytes written.
			if (currentBlock.buffer.hasRemaining()) // block not filled
				return false;
			((Buffer) currentBlock.buffer).flip();
			// download block success
			return true;
		} catch (SocketTimeoutException socketException) {
			Log.e(TAG, "Worker:" + workerId + " socket timeout!");
		} catch (ClientProtocolException clientProtocolException) {
			Log.e(TAG, "Worker:" + workerId + " "
					+ clientProtocolException.getMessage());
		} catch (IOException ioException) {
			Log.e(TAG,
					"Worker:" + workerId + " " + ioException.getMessage());
		} finally {
			// Aborting here releases the connection on every exit once a request exists, success
			// included, since the body is already in memory.
			if (request != null)
				request.abort();
		}
		return false;
	}

	public void cancel() {
		Log.d(TAG, "Worker:" + workerId + " stop worker!");
		this.stopped = true;
		// Aborting the active request makes a blocked execute or body read end with an exception,
		// so the loop can reach the stop flag.
		if (workerThread != null)
			workerThread.interrupt();
		HttpGet request = activeRequest;
		if (request != null)
			request.abort();
	}

	@Override
	public void run() {
		// Recorded so cancel() can interrupt the thread actually running this loop.
		workerThread = Thread.currentThread();
		while (!this.stopped) {
			// A block is kept across iterations only while unfinished; before the task is
			// initialized the worker asks for the initial block, whose reply sets the task up.
			if (currentBlock == null) {
				if (!task.isInitialized()) {
					// block requested before the task is set up
					currentBlock = task.getInitialBlock();
				} else {
					// next block to download
					currentBlock = task.getNextBlock();
				}
			}

			// No block left means the download is over and this worker ends.
			if (currentBlock == null) {
				break;
			}

			statusCode = -1;
			if (downloadBlock()) {
				currentBlock.status = BlockStatus.BLOCK_STATUS_FINISH;
				// Callbacks are skipped once cancelled.
				if (!stopped)
					callback.onBlockFinished();
				currentBlock = null;
			} else {
				Log.e(TAG, "Worker:" + workerId + " Download block:"
						+ currentBlock.index + " error!");
				// The first failure marks the block as error, reports it unless cancelled and ends
				// this worker; there is no retry.
				currentBlock.status = BlockStatus.BLOCK_STATUS_ERROR;
				if (!stopped) {
					callback.onWorkerError(workerId, statusCode, responseHeaders);
				}
				break;
			}
		}
		// Runs on every exit from the loop, freeing the client's connections.
		httpClient.getConnectionManager().shutdown();
	}

}
