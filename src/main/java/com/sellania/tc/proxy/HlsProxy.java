/*
 * Runs a loopback HTTP proxy with two listeners on random local ports, one for segment requests
 * and one for playlist requests, sharing one selector and one DownloadScheduler. The constructor
 * opens both listeners, and start launches the SelectorThread that serves them. stop sets the
 * shared stopped flag, ends that thread and closes the listeners and the selector.
 */
package com.sellania.tc.proxy;

import android.util.Log;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.util.ArrayList;
import java.util.List;

public class HlsProxy {

	static final String tag = HlsProxy.class.getSimpleName();
	volatile boolean stopped = false;
	private SelectorThread selectorThread;
	private Selector selector;
	private List serverChannels = new ArrayList();
	private int m3u8Port = -1;
	private int tsPort = -1;
	private DownloadScheduler scheduler = null;
	
	public HlsProxy() throws IOException
	{
		scheduler = new DownloadScheduler();
		selector = Selector.open();
		// The segment listener must open first, because the playlist listener's AcceptHandler is
		// given tsPort and would otherwise receive -1.
		tsPort = openListenSocket(AcceptType.ACCEPT_TYPE_TS);
		m3u8Port = openListenSocket(AcceptType.ACCEPT_TYPE_M3U8);
	}
	
	private int openListenSocket(AcceptType type) throws IOException
	{
		int retryCount = 0;
		while(true)
		{
			int port = SocketUtil.randomPort();
			ServerSocketChannel ssc = null;
			try {
				ssc = ServerSocketChannel.open();
				ssc.configureBlocking(false);
				ssc.socket().bind(new InetSocketAddress("127.0.0.1", port));
				ssc.socket().setReuseAddress(true);
				ssc.register(selector, SelectionKey.OP_ACCEPT, new AcceptHandler(type, tsPort, port, scheduler));
				serverChannels.add(ssc);
				return port;
			} catch (IOException e) {
				if(ssc != null) ssc.close();
				// A bind failure gets one retry on a new random port; the second failure is
				// rethrown.
				if(retryCount++ < 1)
				{
					Log.e(tag, "Create listen sockets error!");
					continue;
				}
				throw e;
			}
		}
	}
	
	public int getM3u8Port()
	{
		return m3u8Port;
	}
	
	public void start()
	{
		selectorThread = new SelectorThread(this, selector);
		selectorThread.start();
	}
	
	public void stop()
	{
		Log.i(tag, "Stop HLS proxy!");
		stopped = true;
		if(selectorThread != null)
		{
			selectorThread.shutdown();
			selectorThread.interrupt();
		}
		try{
			for(Object obj : serverChannels)
			{
				((ServerSocketChannel)obj).close();
			}
			selector.close();
		} catch(IOException e){
			e.printStackTrace();
		}
	}
}
