/*
 * Client side of ITtxNewsflashCallback. Each OnTtxNewsflash call writes the interface token, sends
 * transaction 1 through mRemote and rethrows any exception the remote side reported.
 */
package com.ralsadex.tvmanager;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class ITtxNewsflashCallbackStubProxy implements ITtxNewsflashCallback {
	private IBinder mRemote;

	ITtxNewsflashCallbackStubProxy(IBinder remote) {
		mRemote = remote;
	}

	public IBinder asBinder() {
		return mRemote;
	}

	public String getInterfaceDescriptor() {
		return "com.ralsadex.tvmanager.ITtxNewsflashCallback";
	}

	public void OnTtxNewsflash() throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.ralsadex.tvmanager.ITtxNewsflashCallback");
			mRemote.transact(ITtxNewsflashCallback$Stub.TRANSACTION_OnTtxNewsflash, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}
}
