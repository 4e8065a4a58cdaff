package com.sellania.tc.proxy;

import java.io.IOException;
import java.nio.channels.SelectionKey;

/**
 * Handles the events of one channel; attached to its SelectionKey and called by SelectorThread.
 */
public interface SelectionHandler {
	public void onAccept(SelectionKey key) throws IOException;
	public void onConnect(SelectionKey key) throws IOException;
	public void onRead(SelectionKey key) throws IOException;
	public void onWrite(SelectionKey key) throws IOException;
}
