/*
 * Receives onEvent calls arriving over Binder and dispatches them to a subclass's onEvent, and
 * turns a raw IBinder into a callable IFacCommandsListener. The interface descriptor ties the two
 * sides together: the proxy writes it as the token, and onTransact enforces it before reading any
 * arguments.
 */
package com.ralsadex.factory;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class IFacCommandsListener$Stub extends Binder implements
		IFacCommandsListener {
	private static final String DESCRIPTOR = "com.ralsadex.factory.IFacCommandsListener";
	static final int TRANSACTION_onEvent = 1;

	public IFacCommandsListener$Stub() {
		attachInterface(this, DESCRIPTOR);
	}

	/**
	 * When the binder lives in this process, the stub itself is returned so calls skip parceling;
	 * any other non-null binder is wrapped in a proxy that marshals each call.
	 */
	public static IFacCommandsListener asInterface(IBinder binder) {
		IFacCommandsListener iface;
		if (binder == null) {
			iface = null;
		} else {
			IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
			if (iInterface != null && iInterface instanceof IFacCommandsListener) {
				iface = (IFacCommandsListener) iInterface;
			} else {
				iface = new IFacCommandsListenerStubProxy(binder);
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

		case TRANSACTION_onEvent: {
			data.enforceInterface(DESCRIPTOR);
			int msg = data.readInt();
			int p1 = data.readInt();
			int p2 = data.readInt();
			boolean result = onEvent(msg, p1, p2);
			reply.writeNoException();
			reply.writeInt(result ? 1 : 0);
			break;
		}

		default:
			handled = super.onTransact(code, data, reply, flags);
			break;
		}
		return handled;
	}

}
