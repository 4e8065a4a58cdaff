/*
 * Client side of IService: it turns each call into a Binder transaction to the remote service and
 * reads the reply. Every method follows one path. obtainData makes a request Parcel headed by the
 * interface token, the method writes its arguments in the order IService$Stub.onTransact reads
 * them, and transact sends the request synchronously and rethrows any exception the service
 * reported. The call helpers then read at most one result and recycle the reply, so most public
 * methods never handle recycling themselves. The only state is the remote binder given at
 * construction.
 */
package com.ralsadex.factory;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class IServiceStubProxy implements IService {
	/**
	 * Set once by IService$Stub.asInterface when the binder lives in another process.
	 */
	private IBinder mRemote;

	IServiceStubProxy(IBinder remote) {
		mRemote = remote;
	}

	public IBinder asBinder() {
		// Returns the remote binder, not this object, so handing the proxy to another call still
		// targets the same service.
		return mRemote;
	}

	public String getInterfaceDescriptor() {
		return IService$Stub.DESCRIPTOR;
	}

	/** A request parcel that already carries the interface token. */
	private Parcel obtainData() {
		Parcel _data = Parcel.obtain();
		// Must come first, because the stub's enforceInterface checks this token before reading
		// any argument.
		_data.writeInterfaceToken(IService$Stub.DESCRIPTOR);
		return _data;
	}

	/** Sends the request, recycles it and returns the reply positioned after the exception header; the caller recycles the reply. */
	private Parcel transact(int code, Parcel _data) throws RemoteException {
		// The reply is obtained before the call so it exists in the finally block.
		Parcel _reply = Parcel.obtain();
		boolean ok = false;
		try {
			// Flag 0 makes a two-way call: the thread blocks until the service has written the
			// reply.
			mRemote.transact(code, _data, _reply, 0);
			// Reads the header the stub writes with writeNoException. If the service wrote an
			// exception there instead, it is rethrown here.
			_reply.readException();
			ok = true;
		} finally {
			// The request is recycled on every path. The reply is recycled only when something
			// threw, because on success the caller still has to read it.
			_data.recycle();
			if (!ok) {
				_reply.recycle();
			}
		}
		return _reply;
	}

	private void call(int code, Parcel _data) throws RemoteException {
		// Used by void methods: the reply carries only the header, which transact has already
		// consumed.
		transact(code, _data).recycle();
	}

	private int callForInt(int code, Parcel _data) throws RemoteException {
		Parcel _reply = transact(code, _data);
		int _result = _reply.readInt();
		_reply.recycle();
		return _result;
	}

	private boolean callForBoolean(int code, Parcel _data) throws RemoteException {
		// Any non-zero int counts as true, and the stub writes 1 or 0.
		return 0 != callForInt(code, _data);
	}

	private String callForString(int code, Parcel _data) throws RemoteException {
		Parcel _reply = transact(code, _data);
		String _result = _reply.readString();
		_reply.recycle();
		return _result;
	}

	public void facCmdsConfirm(int code, int result, int errCode) throws RemoteException {
		Parcel _data = obtainData();
		_data.writeInt(code);
		_data.writeInt(result);
		_data.writeInt(errCode);
		call(IService$Stub.TRANSACTION_facCmdsConfirm, _data);
	}

	public boolean addListener(IFacCommandsListener l) throws RemoteException {
		Parcel _data = obtainData();
		// A null listener is sent as a null binder; any other listener is sent as its binder.
		_data.writeStrongBinder(l == null ? null : l.asBinder());
		return callForBoolean(IService$Stub.TRANSACTION_addListener, _data);
	}

	public boolean removeListener(IFacCommandsListener l) throws RemoteException {
		Parcel _data = obtainData();
		_data.writeStrongBinder(l == null ? null : l.asBinder());
		return callForBoolean(IService$Stub.TRANSACTION_removeListener, _data);
	}

	public boolean doUSBUpdate(EnTCLUSBUpdate type) throws RemoteException {
		Parcel _data = obtainData();
		// null goes as -1, which the stub turns back into null. Any other value goes as its
		// ordinal, for example 0 for EN_TCL_USB_MAIN_UPDATE.
		_data.writeInt(type == null ? -1 : type.ordinal());
		return callForBoolean(IService$Stub.TRANSACTION_doUSBUpdate, _data);
	}

	public boolean doCleanChannelList() throws RemoteException {
		return callForBoolean(IService$Stub.TRANSACTION_doCleanChannelList, obtainData());
	}

	public int doPalPreSetChannel(int id, String name, int freq, int bw, int skip) throws RemoteException {
		Parcel _data = obtainData();
		_data.writeInt(id);
		// The write order must match the stub's read order: id, name, freq, bw, skip.
		_data.writeString(name);
		_data.writeInt(freq);
		_data.writeInt(bw);
		_data.writeInt(skip);
		return callForInt(IService$Stub.TRANSACTION_doPalPreSetChannel, _data);
	}

	public boolean doCloneUSB2TV(int mode) throws RemoteException {
		Parcel _data = obtainData();
		_data.writeInt(mode);
		return callForBoolean(IService$Stub.TRANSACTION_doCloneUSB2TV, _data);
	}

	public boolean doCloneTV2USB(int mode) throws RemoteException {
		Parcel _data = obtainData();
		_data.writeInt(mode);
		return callForBoolean(IService$Stub.TRANSACTION_doCloneTV2USB, _data);
	}

	public boolean doSetBluetooth3dWorkStatus(int value) throws RemoteException {
		Parcel _data = obtainData();
		_data.writeInt(value);
		return callForBoolean(IService$Stub.TRANSACTION_doSetBluetooth3dWorkStatus, _data);
	}

	public boolean doSetBluetooth3dSyncStatus(int value) throws RemoteException {
		Parcel _data = obtainData();
		_data.writeInt(value);
		return callForBoolean(IService$Stub.TRANSACTION_doSetBluetooth3dSyncStatus, _data);
	}

	public void doShellExecute(String cmd) throws RemoteException {
		Parcel _data = obtainData();
		_data.writeString(cmd);
		call(IService$Stub.TRANSACTION_doShellExecute, _data);
	}

	public void doOpenSerialPort() throws RemoteException {
		call(IService$Stub.TRANSACTION_doOpenSerialPort, obtainData());
	}

	public void doCloseSerialPort() throws RemoteException {
		call(IService$Stub.TRANSACTION_doCloseSerialPort, obtainData());
	}

	public void doOutSerialData(byte[] buf) throws RemoteException {
		Parcel _data = obtainData();
		// writeByteArray stores a length prefix, and a null array crosses as null.
		_data.writeByteArray(buf);
		call(IService$Stub.TRANSACTION_doOutSerialData, _data);
	}

	public int doGetCurve(int index, int abl) throws RemoteException {
		Parcel _data = obtainData();
		_data.writeInt(index);
		_data.writeInt(abl);
		return callForInt(IService$Stub.TRANSACTION_doGetCurve, _data);
	}

	public void doSetCurve(int index, int mode_index1, int mode_index2) throws RemoteException {
		Parcel _data = obtainData();
		_data.writeInt(index);
		_data.writeInt(mode_index1);
		_data.writeInt(mode_index2);
		call(IService$Stub.TRANSACTION_doSetCurve, _data);
	}

	public boolean doMacAddrUpgradeByUSB() throws RemoteException {
		return callForBoolean(IService$Stub.TRANSACTION_doMacAddrUpgradeByUSB, obtainData());
	}

	public boolean doSetWatchDog(boolean enable) throws RemoteException {
		Parcel _data = obtainData();
		// The boolean argument is sent as 1 or 0, and the stub reads any non-zero value as true.
		_data.writeInt(enable ? 1 : 0);
		return callForBoolean(IService$Stub.TRANSACTION_doSetWatchDog, _data);
	}

	public boolean doGetWatchDog() throws RemoteException {
		return callForBoolean(IService$Stub.TRANSACTION_doGetWatchDog, obtainData());
	}

	public boolean doResetUserSettings() throws RemoteException {
		return callForBoolean(IService$Stub.TRANSACTION_doResetUserSettings, obtainData());
	}

	public boolean doSetPatternRGB(int r, int g, int b) throws RemoteException {
		Parcel _data = obtainData();
		_data.writeInt(r);
		_data.writeInt(g);
		_data.writeInt(b);
		return callForBoolean(IService$Stub.TRANSACTION_doSetPatternRGB, _data);
	}

	public boolean doSetAutoADCColor() throws RemoteException {
		return callForBoolean(IService$Stub.TRANSACTION_doSetAutoADCColor, obtainData());
	}

	public void doSetOperator(boolean value) throws RemoteException {
		Parcel _data = obtainData();
		// Same boolean encoding; the call returns nothing beyond the exception check.
		_data.writeInt(value ? 1 : 0);
		call(IService$Stub.TRANSACTION_doSetOperator, _data);
	}

	public boolean doGetUartStatus() throws RemoteException {
		return callForBoolean(IService$Stub.TRANSACTION_doGetUartStatus, obtainData());
	}

	public boolean doGetSupportChildMode() throws RemoteException {
		return callForBoolean(IService$Stub.TRANSACTION_doGetSupportChildMode, obtainData());
	}

	public boolean doSetSupportChildMode(boolean enable) throws RemoteException {
		Parcel _data = obtainData();
		_data.writeInt(enable ? 1 : 0);
		return callForBoolean(IService$Stub.TRANSACTION_doSetSupportChildMode, _data);
	}

	public int[] doGetPanelPixel(int width, int height, int enable) throws RemoteException {
		Parcel _data = obtainData();
		_data.writeInt(width);
		_data.writeInt(height);
		_data.writeInt(enable);
		// Reads an array, so it calls transact directly instead of a helper and must recycle the
		// reply itself.
		Parcel _reply = transact(IService$Stub.TRANSACTION_doGetPanelPixel, _data);
		// Returns null if the service wrote a null array.
		int[] _result = _reply.createIntArray();
		_reply.recycle();
		return _result;
	}

	public String doGetOperatorName() throws RemoteException {
		return callForString(IService$Stub.TRANSACTION_doGetOperatorName, obtainData());
	}

	public String doGetBuildCodeVersion() throws RemoteException {
		return callForString(IService$Stub.TRANSACTION_doGetBuildCodeVersion, obtainData());
	}

	public String doGetBootCodeVersion() throws RemoteException {
		return callForString(IService$Stub.TRANSACTION_doGetBootCodeVersion, obtainData());
	}

	public String doGetSitasCodeVersion() throws RemoteException {
		return callForString(IService$Stub.TRANSACTION_doGetSitasCodeVersion, obtainData());
	}

	public String doGetFrcCodeVersion() throws RemoteException {
		return callForString(IService$Stub.TRANSACTION_doGetFrcCodeVersion, obtainData());
	}

	public String doGetStbcCodeVersion() throws RemoteException {
		return callForString(IService$Stub.TRANSACTION_doGetStbcCodeVersion, obtainData());
	}

	public String doGetSnCode() throws RemoteException {
		return callForString(IService$Stub.TRANSACTION_doGetSnCode, obtainData());
	}

	public String doGetProjectName() throws RemoteException {
		return callForString(IService$Stub.TRANSACTION_doGetProjectName, obtainData());
	}

	public String doGetDeviceID() throws RemoteException {
		return callForString(IService$Stub.TRANSACTION_doGetDeviceID, obtainData());
	}

	public String doGetUserID() throws RemoteException {
		return callForString(IService$Stub.TRANSACTION_doGetUserID, obtainData());
	}

	public String doGetMacAddress() throws RemoteException {
		return callForString(IService$Stub.TRANSACTION_doGetMacAddress, obtainData());
	}

	public String doGetRegisterCode() throws RemoteException {
		return callForString(IService$Stub.TRANSACTION_doGetRegisterCode, obtainData());
	}

	public int doGetAttribute(int index) throws RemoteException {
		Parcel _data = obtainData();
		_data.writeInt(index);
		return callForInt(IService$Stub.TRANSACTION_doGetAttribute, _data);
	}

	public boolean doSetAttribute(int index, int data) throws RemoteException {
		Parcel _data = obtainData();
		_data.writeInt(index);
		// Written as index then data, the order the stub's two reads expect.
		_data.writeInt(data);
		return callForBoolean(IService$Stub.TRANSACTION_doSetAttribute, _data);
	}

	public boolean doGetHDCPStatus(int version) throws RemoteException {
		Parcel _data = obtainData();
		_data.writeInt(version);
		return callForBoolean(IService$Stub.TRANSACTION_doGetHDCPStatus, _data);
	}
}
