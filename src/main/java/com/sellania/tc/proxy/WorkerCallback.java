/*
 * Reports a worker's result: either an error code and detail, or a status-and-header block with
 * its body.
 */
package com.sellania.tc.proxy;

public interface WorkerCallback {
	public void onError(int errorCode, String errorDetail);
	public void onSuccess(String statusAndHeader, String body);
}
