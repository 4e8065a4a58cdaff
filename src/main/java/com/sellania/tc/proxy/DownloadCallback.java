/*
 * TsHandler implements this and hands itself to each DownloadWorker it starts.
 */
package com.sellania.tc.proxy;

public interface DownloadCallback {
	public void setClientStag(String clientStag);
	public long getBlockSize();
	public void setResponseHeaders(String responseHeaders);
	public void onBlockFinished();
	public void onWorkerError(int workerId, int statusCode, String responseHeaders);
}
