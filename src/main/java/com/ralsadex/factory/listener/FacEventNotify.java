package com.ralsadex.factory.listener;

import java.util.ArrayList;

/**
 * The Java side the chip calls into for factory commands: keeps the registered IFacCmdsListeners
 * and hands each command (msg, p1, p2) to all of them.
 */
public class FacEventNotify {

	private static final ArrayList<IFacCmdsListener> facCmdsListeners = new ArrayList<IFacCmdsListener>();

	public static synchronized void addFacCmdsListener(IFacCmdsListener listener) {
		facCmdsListeners.add(listener);
	}

	/**
	 * Up-call from the chip for one factory command. Returns true if any listener handled it.
	 */
	public static boolean onFacCmdsNotify(int msg, int p1, int p2) {
		ArrayList<IFacCmdsListener> listeners;
		synchronized (FacEventNotify.class) {
			listeners = new ArrayList<IFacCmdsListener>(facCmdsListeners);
		}
		boolean handled = false;
		for (IFacCmdsListener listener : listeners) {
			handled |= listener.onEvent(msg, p1, p2);
		}
		return handled;
	}
}
