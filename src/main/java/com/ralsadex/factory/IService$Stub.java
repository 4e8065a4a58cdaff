/*
 * Receives IService calls over Binder and dispatches each one to the abstract IService method that
 * a concrete service implements. A caller gets an IService from asInterface. In the same process
 * that is the local object itself; otherwise it is an IServiceStubProxy that writes the interface
 * token and the arguments into a Parcel. onTransact checks the token, reads the arguments back in
 * the same order, calls the method, and writes an exception header followed by any result. The
 * stub and the proxy share DESCRIPTOR and the transaction codes, so both sides must change
 * together.
 */
package com.ralsadex.factory;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class IService$Stub extends Binder implements IService {
	/**
	 * Interface token: the proxy writes it first in every request, onTransact enforces it, and the
	 * INTERFACE_TRANSACTION query returns it.
	 */
	static final String DESCRIPTOR = "com.ralsadex.factory.IService";
	/**
	 * Codes run without gaps from 1 to 42. onTransact uses the first and last as its range check,
	 * so a code added past 42 must also replace TRANSACTION_doGetHDCPStatus in that check.
	 */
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
	static final int TRANSACTION_doSetWatchDog = 18;
	static final int TRANSACTION_doGetWatchDog = 19;
	static final int TRANSACTION_doResetUserSettings = 20;
	static final int TRANSACTION_doSetPatternRGB = 21;
	static final int TRANSACTION_doSetAutoADCColor = 22;
	static final int TRANSACTION_doSetOperator = 23;
	static final int TRANSACTION_doGetOperatorName = 24;
	static final int TRANSACTION_doGetUartStatus = 25;
	static final int TRANSACTION_doGetSupportChildMode = 26;
	static final int TRANSACTION_doSetSupportChildMode = 27;
	static final int TRANSACTION_doGetPanelPixel = 28;
	static final int TRANSACTION_doGetBuildCodeVersion = 29;
	static final int TRANSACTION_doGetBootCodeVersion = 30;
	static final int TRANSACTION_doGetSitasCodeVersion = 31;
	static final int TRANSACTION_doGetFrcCodeVersion = 32;
	static final int TRANSACTION_doGetStbcCodeVersion = 33;
	static final int TRANSACTION_doGetSnCode = 34;
	static final int TRANSACTION_doGetProjectName = 35;
	static final int TRANSACTION_doGetDeviceID = 36;
	static final int TRANSACTION_doGetUserID = 37;
	static final int TRANSACTION_doGetMacAddress = 38;
	static final int TRANSACTION_doGetRegisterCode = 39;
	static final int TRANSACTION_doGetAttribute = 40;
	static final int TRANSACTION_doSetAttribute = 41;
	static final int TRANSACTION_doGetHDCPStatus = 42;

	public IService$Stub() {
		// Registers this object under DESCRIPTOR, so queryLocalInterface on it returns this and
		// asInterface can skip the proxy in-process.
		attachInterface(this, DESCRIPTOR);
	}

	public static IService asInterface(IBinder binder) {
		IService iface;
		if (binder == null) {
			iface = null;
		} else {
			IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
			// In the same process the binder hands back the registered object, and calls become
			// direct Java calls with no parceling.
			if (iInterface != null && iInterface instanceof IService) {
				iface = (IService) iInterface;
			} else {
				// In any other case, every call is marshalled through the remote binder.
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
		// Answers the framework's descriptor query before the token check, because that query
		// carries no token.
		if (code == INTERFACE_TRANSACTION) {
			reply.writeString(DESCRIPTOR);
			return true;
		}
		// Codes outside 1..42 go to Binder's default handling instead of the switch.
		if (code < TRANSACTION_facCmdsConfirm || code > TRANSACTION_doGetHDCPStatus) {
			return super.onTransact(code, data, reply, flags);
		}
		// Throws SecurityException when the request's leading token is not DESCRIPTOR.
		data.enforceInterface(DESCRIPTOR);
		switch (code) {
		case TRANSACTION_facCmdsConfirm: {
			// Arguments are read in the order the proxy wrote them. Parcel has no field names, so
			// swapping two reads silently swaps the values.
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
			// A negative value is the proxy's encoding of null. Any other value is an ordinal:
			// EN_TCL_USB_NVM_BACKUP travels as 6 and comes back as values()[6], so both sides need
			// the same enum order.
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
			// The int result is returned unchanged, not turned into a boolean.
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
			// Void methods write only the exception header, and the proxy reads nothing after it.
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
			// createByteArray reads the length-prefixed array that the proxy's writeByteArray
			// produced.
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
		case TRANSACTION_doSetWatchDog:
			// Booleans travel as ints: the proxy writes 1 or 0, and any non-zero value reads as
			// true.
			replyBoolean(reply, doSetWatchDog(data.readInt() != 0));
			break;
		case TRANSACTION_doGetWatchDog:
			replyBoolean(reply, doGetWatchDog());
			break;
		case TRANSACTION_doResetUserSettings:
			replyBoolean(reply, doResetUserSettings());
			break;
		case TRANSACTION_doSetPatternRGB:
			// Java evaluates arguments left to right, so the three reads yield r, g and b in the
			// proxy's write order.
			replyBoolean(reply, doSetPatternRGB(data.readInt(), data.readInt(), data.readInt()));
			break;
		case TRANSACTION_doSetAutoADCColor:
			replyBoolean(reply, doSetAutoADCColor());
			break;
		case TRANSACTION_doSetOperator:
			doSetOperator(data.readInt() != 0);
			reply.writeNoException();
			break;
		case TRANSACTION_doGetUartStatus:
			replyBoolean(reply, doGetUartStatus());
			break;
		case TRANSACTION_doGetSupportChildMode:
			replyBoolean(reply, doGetSupportChildMode());
			break;
		case TRANSACTION_doSetSupportChildMode:
			replyBoolean(reply, doSetSupportChildMode(data.readInt() != 0));
			break;
		case TRANSACTION_doGetPanelPixel: {
			// The left-to-right reads give width, height and enable. writeIntArray also carries a
			// null result through as null.
			int[] result = doGetPanelPixel(data.readInt(), data.readInt(), data.readInt());
			reply.writeNoException();
			reply.writeIntArray(result);
			break;
		}
		// This case sits out of numeric order; the switch depends only on the code value.
		case TRANSACTION_doGetOperatorName:
			replyString(reply, doGetOperatorName());
			break;
		case TRANSACTION_doGetBuildCodeVersion:
			replyString(reply, doGetBuildCodeVersion());
			break;
		case TRANSACTION_doGetBootCodeVersion:
			replyString(reply, doGetBootCodeVersion());
			break;
		case TRANSACTION_doGetSitasCodeVersion:
			replyString(reply, doGetSitasCodeVersion());
			break;
		case TRANSACTION_doGetFrcCodeVersion:
			replyString(reply, doGetFrcCodeVersion());
			break;
		case TRANSACTION_doGetStbcCodeVersion:
			replyString(reply, doGetStbcCodeVersion());
			break;
		case TRANSACTION_doGetSnCode:
			replyString(reply, doGetSnCode());
			break;
		case TRANSACTION_doGetProjectName:
			replyString(reply, doGetProjectName());
			break;
		case TRANSACTION_doGetDeviceID:
			replyString(reply, doGetDeviceID());
			break;
		case TRANSACTION_doGetUserID:
			replyString(reply, doGetUserID());
			break;
		case TRANSACTION_doGetMacAddress:
			replyString(reply, doGetMacAddress());
			break;
		case TRANSACTION_doGetRegisterCode:
			replyString(reply, doGetRegisterCode());
			break;
		case TRANSACTION_doGetAttribute: {
			int result = doGetAttribute(data.readInt());
			reply.writeNoException();
			reply.writeInt(result);
			break;
		}
		case TRANSACTION_doSetAttribute:
			// Left-to-right evaluation reads index before data, which matches the proxy.
			replyBoolean(reply, doSetAttribute(data.readInt(), data.readInt()));
			break;
		case TRANSACTION_doGetHDCPStatus:
			replyBoolean(reply, doGetHDCPStatus(data.readInt()));
			break;
		}
		// Every code in range returns true, which tells Binder the reply is complete.
		return true;
	}

	/**
	 * Reply layout for boolean results: the exception header, then 1 or 0, which the proxy's
	 * callForBoolean reads back.
	 */
	private static void replyBoolean(Parcel reply, boolean result) {
		reply.writeNoException();
		reply.writeInt(result ? 1 : 0);
	}

	/**
	 * The exception header, then the string; the proxy's callForString reads it back, and null
	 * also arrives as null.
	 */
	private static void replyString(Parcel reply, String result) {
		reply.writeNoException();
		reply.writeString(result);
	}

}
