/*
 * Binder interface whose one method, OnTtxNewsflash, takes no arguments and returns nothing.
 */
package com.ralsadex.tvmanager;

import android.os.IInterface;
import android.os.RemoteException;

public interface ITtxNewsflashCallback extends IInterface {

	public void OnTtxNewsflash() throws RemoteException;
}
