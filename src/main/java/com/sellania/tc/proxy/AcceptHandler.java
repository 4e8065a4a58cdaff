/*
 * Accepts local client connections and gives each one a per-connection handler chosen by the
 * listener's AcceptType: TsHandler gets the shared DownloadScheduler, and M3u8Handler gets both
 * listener ports. Each accepted channel is made non-blocking and registered for reads on the same
 * selector, with its handler as the key attachment, so SelectorThread sends later events for that
 * channel to it.
 */
package com.sellania.tc.proxy;

import java.io.IOException;
import java.net.SocketException;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SelectionKey;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;

public class AcceptHandler implements SelectionHandler {

	private AcceptType type;
	private int tsPort;
	private int port;
	private DownloadScheduler scheduler = null;
	public AcceptHandler(AcceptType type, int tsPort, int port, DownloadScheduler scheduler)
	{
		this.type = type;
		this.tsPort = tsPort;
		this.port = port;
		this.scheduler = scheduler;
	}
	@Override
	public void onAccept(SelectionKey key) {
		ServerSocketChannel ssc = (ServerSocketChannel) key.channel();
		try {
			// Drains every pending connection in one event, since a non-blocking accept returns
			// null once none remain; any exception ends the loop for this event.
			while(true)
			{
				SocketChannel sc = ssc.accept();
				if(sc == null){ break; }
				sc.configureBlocking(false);
				sc.socket().setKeepAlive(true);
				sc.socket().setTcpNoDelay(true);
				sc.socket().setSoLinger(true,1);
				Object handler = null;
				switch(type)
				{
				case ACCEPT_TYPE_TS:
					handler = new TsHandler(key.selector(), sc, scheduler);
					break;
				case ACCEPT_TYPE_M3U8:
					handler = new M3u8Handler(key.selector(), sc, tsPort, port);
					break;
				default:
					break;
				}
				sc.register(key.selector(), SelectionKey.OP_READ, handler);
			}
		} catch (SocketException e) {
			e.printStackTrace();
		} catch (ClosedChannelException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onConnect(SelectionKey key) {
		
	}
	@Override
	public void onRead(SelectionKey key) {
		
	}
	@Override
	public void onWrite(SelectionKey key) {
		
	}

}
