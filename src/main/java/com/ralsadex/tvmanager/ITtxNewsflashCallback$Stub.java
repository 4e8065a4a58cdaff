/*
 * Server side of the ITtxNewsflashCallback Binder interface. The constructor registers this object
 * under DESCRIPTOR. asInterface turns an IBinder into a callable object, and onTransact turns
 * transaction 1 into a call to OnTtxNewsflash, which a subclass implements.
 */
package com.ralsadex.tvmanager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ITtxNewsflashCallback$Stub extends Binder implements
		ITtxNewsflashCallback {
	private static final String DESCRIPTOR = "com.ralsadex.tvmanager.ITtxNewsflashCallback";
	static final int TRANSACTION_OnTtxNewsflash = 1;

	public ITtxNewsflashCallback$Stub() {
		attachInterface(this, DESCRIPTOR);
	}

	public static ITtxNewsflashCallback asInterface(IBinder binder) {
		ITtxNewsflashCallback iface;
		if (binder == null) {
			iface = null;
		} else {
			// In the same process queryLocalInterface returns the stub itself, so calls skip
			// parceling. Otherwise a proxy wraps the remote binder.
			IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
			if (iInterface != null && iInterface instanceof ITtxNewsflashCallback) {
				iface = (ITtxNewsflashCallback) iInterface;
			} else {
				iface = new ITtxNewsflashCallbackStubProxy(binder);
			}
		}
		return iface;
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		boolean handled = true;

		switch (code) {
		case INTERFACE_TRANSACTION: {
			reply.writeString(DESCRIPTOR);
			break;
		}

		case TRANSACTION_OnTtxNewsflash: {
			// Rejects a parcel whose interface token differs from DESCRIPTOR before the callback
			// runs.
			data.enforceInterface(DESCRIPTOR);
			OnTtxNewsflash();
			reply.writeNoException();
			break;
		}

		default:
			handled = super.onTransact(code, data, reply, flags);
			break;
		}
		return handled;
	}

}
