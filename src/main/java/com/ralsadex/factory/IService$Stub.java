package com.ralsadex.factory;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class IService$Stub extends Binder implements IService {
	static final String DESCRIPTOR = "com.ralsadex.factory.IService";
	static final int TRANSACTION_facCmdsConfirm = 1;
	static final int TRANSACTION_addListener = 2;
	static final int TRANSACTION_removeListener = 3;
	static final int TRANSACTION_doUSBUpdate = 4;
	static final int TRANSACTION_doCleanChannelList = 5;
	static final int TRANSACTION_doPalPreSetChannel = 6;
	static final int TRANSACTION_doCloneUSB2TV = 7;
	static final int TRANSACTION_doCloneTV2USB = 8;
	static final int TRANSACTION_doSetBluetooth3dWorkStatus = 9;
	static final int TRANSACTION_doSetBluetooth3dSyncStatus = 10;
	static final int TRANSACTION_doShellExecute = 11;
	static final int TRANSACTION_doOpenSerialPort = 12;
	static final int TRANSACTION_doCloseSerialPort = 13;
	static final int TRANSACTION_doOutSerialData = 14;
	static final int TRANSACTION_doGetCurve = 15;
	static final int TRANSACTION_doSetCurve = 16;
	static final int TRANSACTION_doMacAddrUpgradeByUSB = 17;

	public IService$Stub() {
		attachInterface(this, DESCRIPTOR);
	}

	public static IService asInterface(IBinder binder) {
		IService iface;
		if (binder == null) {
			iface = null;
		} else {
			IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
			if (iInterface != null && iInterface instanceof IService) {
				iface = (IService) iInterface;
			} else {
				iface = new IServiceStubProxy(binder);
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
		if (code == INTERFACE_TRANSACTION) {
			reply.writeString(DESCRIPTOR);
			return true;
		}
		if (code < TRANSACTION_facCmdsConfirm || code > TRANSACTION_doMacAddrUpgradeByUSB) {
			return super.onTransact(code, data, reply, flags);
		}
		data.enforceInterface(DESCRIPTOR);
		switch (code) {
		case TRANSACTION_facCmdsConfirm: {
			int msg = data.readInt();
			int result = data.readInt();
			int errCode = data.readInt();
			facCmdsConfirm(msg, result, errCode);
			reply.writeNoException();
			break;
		}
		case TRANSACTION_addListener: {
			boolean result = addListener(IFacCommandsListener$Stub.asInterface(data.readStrongBinder()));
			reply.writeNoException();
			reply.writeInt(result ? 1 : 0);
			break;
		}
		case TRANSACTION_removeListener: {
			boolean result = removeListener(IFacCommandsListener$Stub.asInterface(data.readStrongBinder()));
			reply.writeNoException();
			reply.writeInt(result ? 1 : 0);
			break;
		}
		case TRANSACTION_doUSBUpdate: {
			int type = data.readInt();
			boolean result = doUSBUpdate(type < 0 ? null : EnTCLUSBUpdate.values()[type]);
			reply.writeNoException();
			reply.writeInt(result ? 1 : 0);
			break;
		}
		case TRANSACTION_doCleanChannelList: {
			boolean result = doCleanChannelList();
			reply.writeNoException();
			reply.writeInt(result ? 1 : 0);
			break;
		}
		case TRANSACTION_doPalPreSetChannel: {
			int id = data.readInt();
			String name = data.readString();
			int freq = data.readInt();
			int bw = data.readInt();
			int skip = data.readInt();
			int result = doPalPreSetChannel(id, name, freq, bw, skip);
			reply.writeNoException();
			reply.writeInt(result);
			break;
		}
		case TRANSACTION_doCloneUSB2TV: {
			boolean result = doCloneUSB2TV(data.readInt());
			reply.writeNoException();
			reply.writeInt(result ? 1 : 0);
			break;
		}
		case TRANSACTION_doCloneTV2USB: {
			boolean result = doCloneTV2USB(data.readInt());
			reply.writeNoException();
			reply.writeInt(result ? 1 : 0);
			break;
		}
		case TRANSACTION_doSetBluetooth3dWorkStatus: {
			boolean result = doSetBluetooth3dWorkStatus(data.readInt());
			reply.writeNoException();
			reply.writeInt(result ? 1 : 0);
			break;
		}
		case TRANSACTION_doSetBluetooth3dSyncStatus: {
			boolean result = doSetBluetooth3dSyncStatus(data.readInt());
			reply.writeNoException();
			reply.writeInt(result ? 1 : 0);
			break;
		}
		case TRANSACTION_doShellExecute: {
			doShellExecute(data.readString());
			reply.writeNoException();
			break;
		}
		case TRANSACTION_doOpenSerialPort: {
			doOpenSerialPort();
			reply.writeNoException();
			break;
		}
		case TRANSACTION_doCloseSerialPort: {
			doCloseSerialPort();
			reply.writeNoException();
			break;
		}
		case TRANSACTION_doOutSerialData: {
			doOutSerialData(data.createByteArray());
			reply.writeNoException();
			break;
		}
		case TRANSACTION_doGetCurve: {
			int index = data.readInt();
			int abl = data.readInt();
			int result = doGetCurve(index, abl);
			reply.writeNoException();
			reply.writeInt(result);
			break;
		}
		case TRANSACTION_doSetCurve: {
			int index = data.readInt();
			int modeIndex1 = data.readInt();
			int modeIndex2 = data.readInt();
			doSetCurve(index, modeIndex1, modeIndex2);
			reply.writeNoException();
			break;
		}
		case TRANSACTION_doMacAddrUpgradeByUSB: {
			boolean result = doMacAddrUpgradeByUSB();
			reply.writeNoException();
			reply.writeInt(result ? 1 : 0);
			break;
		}
		}
		return true;
	}

}
