package com.ralsadex.factory.listener;

/**
 * In-process hook for the factory commands the chip raises through FacEventNotify; not a Binder.
 */
public interface IFacCmdsListener {

	public boolean onEvent(int msg, int p1, int p2);
}
