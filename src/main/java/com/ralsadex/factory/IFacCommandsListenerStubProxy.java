/*
 * Client-side half of IFacCommandsListener: onEvent packs its three ints into a parcel in the
 * order the stub reads them, sends transaction 1 to the remote binder and decodes the boolean
 * reply.
 */
package com.ralsadex.factory;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class IFacCommandsListenerStubProxy implements IFacCommandsListener {
	private IBinder mRemote;

	IFacCommandsListenerStubProxy(IBinder remote) {
		mRemote = remote;
	}

	public IBinder asBinder() {
		return mRemote;
	}

	public String getInterfaceDescriptor() {
		return "com.ralsadex.factory.IFacCommandsListener";
	}
	
	public boolean onEvent(int msg, int p1, int p2) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		boolean _result;
		try {
			_data.writeInterfaceToken("com.ralsadex.factory.IFacCommandsListener");
			_data.writeInt(msg);
			_data.writeInt(p1);
			_data.writeInt(p2);
			// Flags 0 make the call synchronous, so the reply is filled in before it is read;
			// readException rethrows any exception the remote side reported.
			mRemote.transact(IFacCommandsListener$Stub.TRANSACTION_onEvent, _data, _reply, 0);
			_reply.readException();
			_result = 0 != _reply.readInt();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}	
}
