/*
 * Runs the single event loop for HlsProxy's selector, passing each ready key to the
 * SelectionHandler attached to it until the proxy's stopped flag is set. Shutdown works by setting
 * that flag and interrupting the loop thread.
 */
package com.sellania.tc.proxy;

import android.util.Log;

import java.io.IOException;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.Iterator;
import java.util.Set;

class SelectorThread extends Thread
{
	final HlsProxy proxy;
	private Selector selector;
	private Thread thread = null;
	public SelectorThread(HlsProxy proxy, Selector selector)
	{
		super();
		this.proxy = proxy;
		this.selector = selector;
	}
	public void shutdown()
	{
		proxy.stopped = true;
		if(thread != null)
		{
			thread.interrupt();
		}
	}
	@Override
	public void run() {
		Log.d(HlsProxy.tag, "Selector thread start.");
		thread = Thread.currentThread();
		while(!proxy.stopped)
		{
			try {
				// The 100 ms timeout bounds how long a stop request can go unnoticed.
				int ready = selector.select(100);
				if(ready == 0){
					if(proxy.stopped) break;
					else continue;
				}
			} catch (IOException e1) {
				// still handle whatever keys are already selected
			}
			Set keys = selector.selectedKeys();
			Iterator iter = keys.iterator();
			while(iter.hasNext())
			{
				SelectionKey key = (SelectionKey) iter.next();
				// Removed before dispatch so the key is not handled again on the next pass.
				iter.remove();
				try {
					if(key.isValid())
					{
						SelectionHandler handler = (SelectionHandler) key.attachment();
						// Exactly one callback runs per event, in accept, connect, read, write
						// order, so a key that is both readable and writable gets only onRead.
						if(key.isAcceptable())
						{
							handler.onAccept(key);
						}
						else if(key.isConnectable())
						{
							handler.onConnect(key);
						}
						else if(key.isReadable())
						{
							handler.onRead(key);
						}
						else if(key.isWritable())
						{
							handler.onWrite(key);
						}
					}
				} catch (IOException e) {
					// An I/O failure in a handler cancels the key and closes its channel.
					e.printStackTrace();
					try {
						key.cancel();
						key.channel().close();
					} catch (ClosedChannelException e1) {
						e1.printStackTrace();
					} catch (IOException e2) {
						e2.printStackTrace();
					}
				}
			}
		}
		Log.d(HlsProxy.tag, "Selector thread end.");
	}	
}
