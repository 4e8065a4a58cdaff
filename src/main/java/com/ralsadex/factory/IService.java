/*
 * Declares the factory service contract that two classes implement: IService$Stub, which
 * dispatches incoming Binder calls to an implementation, and IServiceStubProxy, which forwards
 * calls to another process. Every method throws RemoteException because a call may cross processes
 * and fail in transport. Each method has one transaction code in IService$Stub, and both classes
 * must read and write its arguments in the same order.
 */
package com.ralsadex.factory;

import android.os.IInterface;
import android.os.RemoteException;

public interface IService extends IInterface {

	/**
	 * Sends three ints back to the service for one command, and no result returns.
	 */
	public void facCmdsConfirm(int code, int result, int errCode) throws RemoteException;

	public boolean addListener(IFacCommandsListener l) throws RemoteException;

	public boolean removeListener(IFacCommandsListener l) throws RemoteException;

	/**
	 * null is allowed: it crosses as -1 and reaches the implementation as null.
	 */
	public boolean doUSBUpdate(EnTCLUSBUpdate type) throws RemoteException;

	public boolean doCleanChannelList() throws RemoteException;

	/**
	 * The int result comes back from the implementation unchanged.
	 */
	public int doPalPreSetChannel(int id, String name, int freq, int bw, int skip) throws RemoteException;

	public boolean doCloneUSB2TV(int mode) throws RemoteException;

	public boolean doCloneTV2USB(int mode) throws RemoteException;

	public boolean doSetBluetooth3dWorkStatus(int value) throws RemoteException;

	public boolean doSetBluetooth3dSyncStatus(int value) throws RemoteException;

	/**
	 * Returns nothing; only a thrown exception reaches the caller.
	 */
	public void doShellExecute(String cmd) throws RemoteException;

	public void doOpenSerialPort() throws RemoteException;

	public void doCloseSerialPort() throws RemoteException;

	public void doOutSerialData(byte[] buf) throws RemoteException;

	public int doGetCurve(int index, int abl) throws RemoteException;

	public void doSetCurve(int index, int mode_index1, int mode_index2) throws RemoteException;

	public boolean doMacAddrUpgradeByUSB() throws RemoteException;

	public boolean doSetWatchDog(boolean enable) throws RemoteException;

	public boolean doGetWatchDog() throws RemoteException;

	public boolean doResetUserSettings() throws RemoteException;

	public boolean doSetPatternRGB(int r, int g, int b) throws RemoteException;

	public boolean doSetAutoADCColor() throws RemoteException;

	public void doSetOperator(boolean value) throws RemoteException;

	public String doGetOperatorName() throws RemoteException;

	public boolean doGetUartStatus() throws RemoteException;

	public boolean doGetSupportChildMode() throws RemoteException;

	public boolean doSetSupportChildMode(boolean enable) throws RemoteException;

	/**
	 * Arguments travel in the order width, height, enable. The returned array may be null when the
	 * service writes null.
	 */
	public int[] doGetPanelPixel(int width, int height, int enable) throws RemoteException;

	public String doGetBuildCodeVersion() throws RemoteException;

	public String doGetBootCodeVersion() throws RemoteException;

	public String doGetSitasCodeVersion() throws RemoteException;

	public String doGetFrcCodeVersion() throws RemoteException;

	public String doGetStbcCodeVersion() throws RemoteException;

	public String doGetSnCode() throws RemoteException;

	public String doGetProjectName() throws RemoteException;

	public String doGetDeviceID() throws RemoteException;

	public String doGetUserID() throws RemoteException;

	public String doGetMacAddress() throws RemoteException;

	public String doGetRegisterCode() throws RemoteException;

	/**
	 * Reads one int keyed by index. doSetAttribute writes the same keys and reports success as a
	 * boolean.
	 */
	public int doGetAttribute(int index) throws RemoteException;

	public boolean doSetAttribute(int index, int data) throws RemoteException;

	public boolean doGetHDCPStatus(int version) throws RemoteException;
}
