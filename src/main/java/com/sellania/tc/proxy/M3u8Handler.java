/*
 * Serves one playlist request per connection. onRead buffers the HTTP request until its header
 * ends, extracts the url query value and starts an M3u8Worker. The worker answers on its own
 * thread through M3u8WorkerCallback, which either fills responseBuffer or sets closed, then
 * switches the key to read and write interest. onWrite sends the buffer and closes once it is
 * drained, and closeConnection also stops any running worker.
 */
package com.sellania.tc.proxy;

import android.util.Log;

import java.io.IOException;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.channels.CancelledKeyException;
import java.nio.channels.IllegalSelectorException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;

public class M3u8Handler implements SelectionHandler {
	
	static final String tag = M3u8Handler.class.getSimpleName();
	private final int protocolVersion = 1;
	/**
	 * Set from the callback's thread so the selector thread closes this connection on its next
	 * event.
	 */
	boolean closed = false;
	private Selector selector;
	private SocketChannel channel;
	private boolean requestReceived = false;
	private ByteBuffer requestBuffer = null;
	private ByteBuffer responseBuffer = null;
	private String requestUrl = null;
	private int tsPort;
	private int port;
	M3u8Worker worker = null;
	/**
	 * Counts worker restarts made by M3u8WorkerCallback after a failure that is not 4xx.
	 */
	int retryCount = 0;
	public M3u8Handler(Selector selector, SocketChannel channel, int tsPort, int port)
	{
		this.selector = selector;
		this.channel = channel;
		this.tsPort = tsPort;
		this.port = port;
	}
	
	/**
	 * errorDetail must already hold the status line and headers, since only an empty
	 * Content-Length and the blank line are appended.
	 */
	void writeErrorResponse(String errorDetail)
	{
		CharBuffer responseBuffer = CharBuffer.allocate(8192);
		while(true)
		{
			try
			{
				responseBuffer.put(errorDetail);
				responseBuffer.put("Content-Length:").put(' ').put("0").put("\r\n");
				responseBuffer.put("\r\n");
				break;
			}catch(BufferOverflowException bue)
			{
				// On overflow the whole message is rebuilt in a buffer of twice the capacity, so
				// 8192, then 16384 and so on, until it fits.
				responseBuffer = CharBuffer.allocate(responseBuffer.capacity()*2);
			}
		}
		responseBuffer.flip();
		this.responseBuffer = SocketUtil.charset.encode(responseBuffer);
	}
	
	final void writeResponse(String statusAndHeader, String body)
	{
		CharBuffer responseBuffer = CharBuffer.allocate(8192);
		while(true)
		{
			try
			{
				responseBuffer.put(statusAndHeader);
				responseBuffer.put("Content-Length:").put(' ').put(Long.toString(body.length())).put("\r\n");
				responseBuffer.put("\r\n");
				responseBuffer.put(body);
				break;
			}catch(BufferOverflowException bue)
			{
				// Example: a 10000-char body overflows 8192, so everything is written again into a
				// 16384 buffer.
				responseBuffer = CharBuffer.allocate(responseBuffer.capacity()*2);
			}
		}
		responseBuffer.flip();
		this.responseBuffer = SocketUtil.charset.encode(responseBuffer);
	}
	
	private boolean parseRequest(ByteBuffer requestBuffer)
	{
		String requestHeader = SocketUtil.decodeString(requestBuffer);
		if(!requestHeader.startsWith("GET"))
		{
			Log.e(tag, "Error: Only support http GET!");
			return false;
		}
		
		String verify = "/request?url=";
		int urlStart = requestHeader.indexOf(verify);
		int urlEnd = -1;
		if(urlStart != -1)
		{
			urlStart += verify.length();
			urlEnd = requestHeader.indexOf(' ', urlStart);
		}
		if(urlStart != -1 && urlEnd != -1)
		{
			this.requestUrl = requestHeader.substring(urlStart, urlEnd);
		}
		else
		{
			Log.e(tag, "Can not find request url from request header");
			return false;
		}		
		return true;
	}
	
	/**
	 * Stops and discards any previous worker before starting a new one for requestUrl.
	 */
	final boolean startWorker()
	{
		if(worker != null)
		{
			worker.stop();
			worker = null;
		}
		worker = new M3u8Worker(requestUrl, tsPort, port, new M3u8WorkerCallback(this));
		worker.start();
		return true;
	}
	
	/**
	 * Called from the worker callback; adding write interest makes the selector call onWrite.
	 * Returns false if the selector is closed, the channel is disconnected or the key was
	 * cancelled.
	 */
	final boolean enableReadWrite()
	{
		try {
			if(selector.isOpen() && channel.isConnected()){
				channel.keyFor(selector).interestOps(SelectionKey.OP_READ | SelectionKey.OP_WRITE);
				return true;
			}
		}catch(CancelledKeyException cke){}
		catch(IllegalSelectorException ise){}
		return false;
	}

	private void closeConnection(SelectionKey key)
	{
		try {
			closed = true;
			key.cancel();
			key.channel().close();
			if(worker != null)
			{
				worker.stop();
				worker = null;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onAccept(SelectionKey key) {
		Log.e(tag, "Socket can not to accept!");
		closeConnection(key);
		return;
	}

	@Override
	public void onConnect(SelectionKey key) {
		Log.e(tag, "Socket can not to connect other server!");
		closeConnection(key);
		return;
	}

	@Override
	public void onRead(SelectionKey key) {
		if(closed) {
			closeConnection(key);
			return;
		}
		int n = 0;
		if(!requestReceived)
		{
			if(requestBuffer == null)
			{
				requestBuffer = ByteBuffer.allocate(1024*8);
			}
			while(true)
			{
				// A return of -1 closes the connection. A return of 0 with a full buffer grows the
				// buffer and retries, while 0 with room left waits for the next readable event.
				// Data without the header end keeps the loop reading.
				n = SocketUtil.read(channel, requestBuffer);
				if(n == -1)
				{
					Log.e(tag, "socket read error!");
					closeConnection(key);
					return;
				}
				if(n == 0)
				{
					if(!requestBuffer.hasRemaining())
					{
						requestBuffer = SocketUtil.expandBuffer(requestBuffer);
						continue;
					}
					return;
				}
				if(!SocketUtil.hasHeaderEnd(requestBuffer)) continue;
				requestBuffer.flip();
				requestReceived = true;
				boolean isOk = parseRequest(requestBuffer);
				if(!isOk)
				{
					Log.e(tag, "Process M3U8 request failed!");
					closeConnection(key);
					return;
				}
				
				isOk = startWorker();
				if(!isOk)
				{
					Log.e(tag, "Start M3U8 worker error!");
					closeConnection(key);
				}
				return;
			}
		}
		else
		{
			// Any readable event after the request, including the peer closing, ends the
			// connection.
			Log.e(tag, "Error: Player request already received!");
			closeConnection(key);
			return;
		}
	}

	@Override
	public void onWrite(SelectionKey key) {
		if(closed) {
			closeConnection(key);
			return;
		}
		if(responseBuffer == null) {
			closeConnection(key);
			return;
		}
		int n = 0;
		while(true)
		{
			n = SocketUtil.write(channel, responseBuffer);
			// Keeps writing while bytes move; a 0 return with bytes left waits for the next
			// writable event.
			if(n > 0) continue;
			break;
		}
		if(n < 0)
		{
			Log.e(tag, "socket write error!");
			closeConnection(key);
			return;
		}
		// One response per connection: once it is fully sent, the connection closes.
		if(!responseBuffer.hasRemaining())
		{
			closeConnection(key);
			return;
		}
		return;
	}
}
