/*
 * Receives an M3u8Worker's outcome and turns it into work for the owning M3u8Handler, ending with
 * enableReadWrite so the selector thread writes or closes.
 */
package com.sellania.tc.proxy;

import android.util.Log;

class M3u8WorkerCallback implements WorkerCallback {

	final M3u8Handler owner;

	M3u8WorkerCallback(M3u8Handler owner) {
		this.owner = owner;
	}

	@Override
	public void onError(int errorCode, String errorDetail) {
		owner.worker = null;
		// A 4xx code (e.g. 404 / 100 = 4) sends the error response. Other failures restart the
		// worker once, as retryCount goes from 0 to 1; a second failure, or one after the handler
		// closed, sets closed instead.
		if (errorCode / 100 == 4) {
			Log.e(M3u8Handler.tag, "Start M3U8 400 more error!");
			owner.writeErrorResponse(errorDetail);
			owner.enableReadWrite();
		} else if (owner.closed || owner.retryCount++ >= 1) {
			Log.e(M3u8Handler.tag, "M3U8 worker get M3U8 error!");
			owner.closed = true;
			owner.enableReadWrite();
		} else {
			boolean isOk = owner.startWorker();
			if (!isOk) {
				Log.e(M3u8Handler.tag, "Start M3U8 worker error!");
				owner.closed = true;
				owner.enableReadWrite();
			}
		}
	}

	@Override
	public void onSuccess(String statusAndHeader, String body) {
		owner.worker = null;
		owner.writeResponse(statusAndHeader, body);
		owner.enableReadWrite();
	}

}
