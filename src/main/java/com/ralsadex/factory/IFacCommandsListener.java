/*
 * Callback contract for a factory event that carries a code and two integer arguments.
 */
package com.ralsadex.factory;

import android.os.IInterface;
import android.os.RemoteException;

public interface IFacCommandsListener extends IInterface {
	
	public boolean onEvent(int code, int p1, int p2) throws RemoteException; 
}
