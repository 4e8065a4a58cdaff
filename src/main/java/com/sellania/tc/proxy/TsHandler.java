/*
 * onRead parses the GET, creates a DownloadTask with the scheduler's current block size and starts
 * one worker. That worker's setResponseHeaders call starts the rest, up to the scheduler's thread
 * count but not more than there are blocks. Workers call the synchronized callbacks from their own
 * threads; these set state and turn OP_WRITE back on. onWrite on the selector thread then pulls
 * headers and finished blocks through nextBuffer. closeConnection cancels every worker, and closed
 * keeps startWorkers from adding more.
 */
package com.sellania.tc.proxy;

import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.CancelledKeyException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;

/**
 * Serves one player request on the TS port: the segment named by /request?url= is downloaded in
 * blocks by the scheduler's workers and streamed to the player in block order. One worker probes
 * the first block; the others start once it has set the task up.
 */
public class TsHandler implements SelectionHandler, DownloadCallback {

	static final String tag = TsHandler.class.getSimpleName();
	private Selector selector;
	private SocketChannel channel;
	private DownloadScheduler scheduler;
	private ByteBuffer requestBuffer = null;
	/**
	 * Stays null until the header buffer is taken; nextBuffer uses this to tell whether the
	 * headers have been sent.
	 */
	private ByteBuffer responseBuffer = null;
	private String requestUrl = null;
	private DownloadTask task = null;
	private ArrayList workers = new ArrayList();
	private String responseHeaders = null;
	private boolean failed = false;
	private int errorCode = -1;
	private String errorHeaders = null;
	/**
	 * Index of the next block to send; blocks go out strictly in order, so a finished later block
	 * waits for earlier ones.
	 */
	private int writeIndex = 0;
	private int finishedCount = 0;
	private long startTime;
	private boolean closed = false;
	public TsHandler(Selector selector, SocketChannel channel, DownloadScheduler scheduler)
	{
		this.selector = selector;
		this.channel = channel;
		this.scheduler = scheduler;
	}
	
	private synchronized void startWorkers(int count)
	{
		// Checking closed stops new workers once closeConnection ran, since a worker thread may
		// call this afterwards.
		for(int i = 0; i < count && !closed; i++)
		{
			DownloadWorker worker = new DownloadWorker(workers.size(), task, this);
			workers.add(worker);
			worker.start();
		}
	}
	
	private void enableReadWrite()
	{
		try {
			// Called from worker threads; wakeup makes a blocked select see the new interest set
			// at once.
			if(selector.isOpen() && channel.isConnected()){
				channel.keyFor(selector).interestOps(SelectionKey.OP_READ | SelectionKey.OP_WRITE);
				selector.wakeup();
			}
		}catch(CancelledKeyException cke){}
	}
	
	private synchronized void closeConnection(SelectionKey key) throws IOException
	{
		closed = true;
		for(Object worker : workers)
		{
			((DownloadWorker)worker).cancel();
		}
		key.cancel();
		key.channel().close();
	}
	
	/** Next bytes for the player on the selector thread; null while waiting for the workers. */
	private synchronized ByteBuffer nextBuffer(SelectionKey key) throws IOException
	{
		if(failed)
		{
			// a 4xx before anything was written goes to the player, any other error closes
			if(responseBuffer == null && errorCode / 100 == 4 && errorHeaders != null)
			{
				return SocketUtil.charset.encode(errorHeaders + "Content-Length: 0\r\n\r\n");
			}
			closeConnection(key);
			return null;
		}
		// The header buffer goes first; once onWrite stores it in responseBuffer this branch
		// cannot run again.
		if(responseBuffer == null && responseHeaders != null)
		{
			return SocketUtil.charset.encode("HTTP/1.1 200 OK\r\n" + responseHeaders
					+ "Content-Length: " + task.totalSize + "\r\n\r\n");
		}
		if(responseBuffer != null && writeIndex == task.blocks.size())
		{
			closeConnection(key);
			return null;
		}
		if(responseBuffer != null && ((Block)task.blocks.get(writeIndex)).status == BlockStatus.BLOCK_STATUS_FINISH)
		{
			return ((Block)task.blocks.get(writeIndex++)).buffer;
		}
		// Next block not finished yet: OP_WRITE is dropped so the selector does not spin, and
		// onBlockFinished turns it back on.
		key.interestOps(SelectionKey.OP_READ);
		return null;
	}

	@Override
	public void onAccept(SelectionKey key) throws IOException {
		Log.e(tag, "Socket can not to accept!");
		closeConnection(key);
	}

	@Override
	public void onConnect(SelectionKey key) throws IOException {
		Log.e(tag, "Socket can not to connect other server!");
		closeConnection(key);
	}

	@Override
	public void onRead(SelectionKey key) throws IOException {
		if(task != null)
		{
			// the player closed the connection or sent more than one request
			closeConnection(key);
			return;
		}
		if(requestBuffer == null)
		{
			// Starts at 8 KiB and grows through expandBuffer whenever it fills before the header
			// end.
			requestBuffer = ByteBuffer.allocate(1024*8);
		}
		while(true)
		{
			int n = SocketUtil.read(channel, requestBuffer);
			if(n == -1)
			{
				closeConnection(key);
				return;
			}
			// No data now but room left: wait for the next OP_READ with the partial header kept in
			// the buffer.
			if(n == 0)
			{
				if(!requestBuffer.hasRemaining())
				{
					requestBuffer = SocketUtil.expandBuffer(requestBuffer);
					continue;
				}
				return;
			}
			if(SocketUtil.hasHeaderEnd(requestBuffer)) break;
		}
		requestBuffer.flip();
		String requestHeader = SocketUtil.decodeString(requestBuffer);
		String verify = "/request?url=";
		int urlStart = requestHeader.indexOf(verify);
		int urlEnd = urlStart == -1 ? -1 : requestHeader.indexOf(' ', urlStart);
		if(!requestHeader.startsWith("GET") || urlEnd == -1)
		{
			Log.e(tag, "Can not find request url from request header");
			closeConnection(key);
			return;
		}
		requestUrl = requestHeader.substring(urlStart + verify.length(), urlEnd);
		startTime = System.currentTimeMillis();
		task = new DownloadTask(requestUrl, scheduler.getCurrentBlockSize());
		// One worker probes the first block; the others wait until setResponseHeaders knows the
		// block count.
		startWorkers(1);
	}

	@Override
	public void onWrite(SelectionKey key) throws IOException {
		while(true)
		{
			if(responseBuffer == null || !responseBuffer.hasRemaining())
			{
				ByteBuffer buffer = nextBuffer(key);
				if(buffer == null) return;
				responseBuffer = buffer;
			}
			if(SocketUtil.write(channel, responseBuffer) < 0)
			{
				Log.e(tag, "socket write error!");
				closeConnection(key);
				return;
			}
			// Partial write: wait for the next OP_WRITE to send the rest.
			if(responseBuffer.hasRemaining()) return;
		}
	}

	@Override
	public void setClientStag(String clientStag) {
		// the origin's X-CLIENT-STAG carries the scheduler settings; none restores the default
		scheduler.setSettings(clientStag);
	}

	@Override
	public long getBlockSize() {
		return scheduler.getCurrentBlockSize();
	}

	@Override
	public void setResponseHeaders(String responseHeaders) {
		synchronized(this)
		{
			this.responseHeaders = responseHeaders;
		}
		// Minus one because the probing worker already runs; thread count 4 and 2 blocks start one
		// more, and 1 block starts none.
		startWorkers(Math.min(scheduler.threadCount, task.blocks.size()) - 1);
	}

	@Override
	public synchronized void onBlockFinished() {
		// When the last block is in, the scheduler records the segment's download time and size,
		// keyed by the URL's hash.
		if(++finishedCount == task.blocks.size())
		{
			scheduler.addSegment(requestUrl.hashCode(), System.currentTimeMillis() - startTime, task.totalSize);
		}
		enableReadWrite();
	}

	@Override
	public synchronized void onWorkerError(int workerId, int statusCode, String responseHeaders) {
		Log.e(tag, "Worker:" + workerId + " error, status " + statusCode);
		// enableReadWrite lets the selector thread reach nextBuffer, which sends the error or
		// closes.
		failed = true;
		errorCode = statusCode;
		errorHeaders = responseHeaders;
		enableReadWrite();
	}
}
