/*
 * Factory service that exposes TV hardware and configuration operations over Binder, most of them
 * as direct wrappers of JNI methods. The constructor initialises the native side and hooks a
 * listener into FacEventNotify; native events then reach that listener, which broadcasts them to
 * the client callbacks added through addListener. Clients answer through facCmdsConfirm, which
 * hands the code, result and error code back to native code. USB update requests are mapped from
 * the enum to integer indices, and doShellExecute runs commands through ProcessBuilder rather than
 * native code.
 */
package com.ralsadex.factory.service;

import android.content.Context;
import android.os.RemoteCallbackList;

import com.ralsadex.factory.EnTCLUSBUpdate;
import com.ralsadex.factory.IFacCommandsListener;
import com.ralsadex.factory.IService$Stub;
import com.ralsadex.factory.listener.FacEventNotify;

import java.io.InputStream;

import tvos.tv.TUtils;

public class TService extends IService$Stub {

	private static final String TAG = "TService";
	final static boolean LOGI = true;
	
	static {
		// A load failure is only reported to stderr, so the class still loads; each native method
		// then throws UnsatisfiedLinkError when called.
		try {
			TUtils.logd(TAG, "zxs---Factory: loadlibrary");
			System.loadLibrary("com_ralsadex_tv_jni");
		} catch (UnsatisfiedLinkError e) {
			System.err.println("WARNING: Could not load library:"+ "com_ralsadex_tv_jni" +".so!");
		}
	}

	/*the USB update types passed to native_doUSBUpdate*/
	static final int USB_MAIN_UPDATE = 0;
	/**
	 * Each value is chosen by one case of doUSBUpdate; 0 also serves as the fallback for a type
	 * that matches no case.
	 */
	static final int USB_MEMC_UPDATE = 1;
	static final int USB_HDCP_UPDATE = 2;
	static final int USB_MBOOT_UPDATE = 3;
	static final int USB_CI_PLUS_KEY_UPDATE = 4;
	static final int USB_NVM_UPDATE = 5;
	static final int USB_NVM_BACKUP = 6;
	static final int USB_CH_LIST_UPDATE = 7;
	static final int USB_CH_LIST_BACKUP = 8;
	static final int USB_FRC_IMAGE_UPDATE = 9;
	
	
	/**
	 * The list is static, so every TService instance and the listener class share one list of
	 * client callbacks; RemoteCallbackList drops a callback once its hosting process dies.
	 */
	final static RemoteCallbackList clientFacCallbacks = new RemoteCallbackList();

	
	/*JNI method*/
	private native boolean native_Init0();
	/**
	 * addListener and removeListener call these with 0, and the results become their return
	 * values.
	 */
	private native boolean native_addCallBack(int param);
	private native boolean native_removeCallBack(int param);
	private native boolean native_finalize0();
	private native boolean native_doCleanChannelList();
	private native boolean native_doCloneTV2USB(int param);
	private native boolean native_doCloneUSB2TV(int param);
	private native void native_doCloseSerialPort();
	private native int native_doGetAttribute(int param);
	private native String native_doGetBootCodeVersion();
	private native String native_doGetBuildCodeVersion();
	private native int native_doGetCurve(int param, int param2);
	private native String native_doGetDeviceID();
	private native String native_doGetFrcCodeVersion();
	private native boolean native_doGetHDCPStatus(int param);
	private native String native_doGetMacAddress();
	private native String native_doGetOperatorName();
	private native int[] native_doGetPanelPixel(int param, int param2, int param3);
	private native String native_doGetProjectName();
	private native String native_doGetRegisterCode();
	private native String native_doGetSitasCodeVersion();
	private native String native_doGetSnCode();
	private native String native_doGetStbcCodeVersion();
	private native boolean native_doGetSupportChildMode();
	private native boolean native_doGetUartStatus();
	private native String native_doGetUserID();
	private native boolean native_doGetWatchDog();
	private native boolean native_doMacAddrUpgrade();
	private native void native_doOpenSerialPort();
	private native void native_doOutSerialData(byte[] param);
	private native int native_doPalPreSetChannel(int param, String param2, int param3, int param4, int param5);
	private native boolean native_doResetUserSettings();
	private native boolean native_doSetAttribute(int param, int param2);
	private native boolean native_doSetAutoADCColor();
	private native int native_doReadData(int param, int param2);
	private native int native_doReadData(int param, int param2, byte[] param3, int param4);
	private native boolean native_doSetBluetooth3dSyncStatus(int param);
	private native boolean native_doSetBluetooth3dWorkStatus(int param);
	private native void native_doSetCurve(int param, int param2, int param3);
	private native void native_doSetOperator(boolean param);
	private native boolean native_doSetPatternRGB(int param, int param2, int param3);
	private native boolean native_doSetSupportChildMode(boolean param);
	private native boolean native_doSetWatchDog(boolean param);
	private native void native_doShellExecute(String param);
	private native int native_doWriteData(int param, int param2, byte[] param3, int param4);
	private native boolean native_doWriteData(int param, int param2, int param3);
	private native boolean native_doWriteData(String file, String key, String value);
	private native String native_doReadData(String file, String key);
	private native boolean native_doUSBUpdate(int param);
	/**
	 * Receives the code, result and error code from facCmdsConfirm as msg, p1 and p2.
	 */
	private native boolean native_facCmdsConfirm(int msg, int p1, int p2);
	
	
	/**
	 * Native initialisation runs before the listener is hooked into FacEventNotify. The catch
	 * covers only Exceptions; an UnsatisfiedLinkError is an Error and leaves the constructor.
	 */
	public TService(Context context) {

		TUtils.logd(TAG,"FacService constructor executing...");

		try {
			native_Init0();
		} catch (Exception e) {
			e.printStackTrace();
		}
		initFacListener();
	}
	
	/**
	 * FactoryCommandEventImpl.setResult calls this through the service binder; the three values go
	 * straight to native code, and the native boolean outcome is dropped.
	 */
	@Override
	public void facCmdsConfirm(int code, int result,
			int errCode) {
		native_facCmdsConfirm(code, result, errCode);
	}
	
	/**
	 * Each TService instance adds its own listener, and every such listener broadcasts to the same
	 * static callback list.
	 */
	private void initFacListener() {
		TService$FacCmdsListenerImpl facListener = new TService$FacCmdsListenerImpl(this);
		FacEventNotify.addFacCmdsListener(facListener);
	}
	
	
	
	/**
	 * Native teardown runs when the garbage collector finalizes this object; exceptions are
	 * printed so that finalization carries on.
	 */
	@Override
	protected void finalize() {
		try {
			native_finalize0();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * native_addCallBack(0) runs even when the listener is null, and its result, not the
	 * registration's, is what gets returned; a null listener simply registers nothing.
	 */
	@Override
	public boolean addListener(IFacCommandsListener l) {
		boolean result = native_addCallBack(0);
		if (null != l ) {
			clientFacCallbacks.register(l);				
		}
		return result;
	}

	/**
	 * Mirrors addListener: the native call always runs and sets the return value, and a null
	 * listener is skipped.
	 */
	@Override
	public boolean removeListener(IFacCommandsListener l) {
		boolean result = native_removeCallBack(0);
		if (null != l ) {
			clientFacCallbacks.unregister(l);
		}
		return result;
	}

	/*set watch dog*/
	public boolean doSetWatchDog(boolean enable) {
		 return native_doSetWatchDog(enable);
	}

	/*get watch dog*/
	public boolean doGetWatchDog() {
		return native_doGetWatchDog();
	}

	/*reset user settings*/
	public boolean doResetUserSettings() {
		return native_doResetUserSettings();
	}

	/*set pattern to color*/
	public boolean doSetPatternRGB(int r, int g, int b) {
		return native_doSetPatternRGB(r, g, b);
	}

	/*set auto ADC adjust color*/
	public boolean doSetAutoADCColor() {
		 return native_doSetAutoADCColor();
	}

	/*set operator*/
	public void doSetOperator(boolean value) {
		native_doSetOperator(value);
	}

	
	/*get operator name*/
	public String doGetOperatorName() {
		return native_doGetOperatorName();
	}

	
	
	/*get uart enable status*/
	public boolean doGetUartStatus() {
		return native_doGetUartStatus();
	}

	
	/*get supported child mode status*/
	public boolean doGetSupportChildMode() {
		return native_doGetSupportChildMode();
	}

	
	/*set supported child mode status*/
	public boolean doSetSupportChildMode(boolean enable) {
		return native_doSetSupportChildMode(enable);
	}

	/*get panel pixel*/
	public int[] doGetPanelPixel(int width, int height, int enable) {
		// The array comes straight from native code, which sets its length and layout.
		return native_doGetPanelPixel(width, height, enable);
	}

	/*get build code version*/
	public String doGetBuildCodeVersion() {
		return native_doGetBuildCodeVersion();
	}

	/*get boot code version*/
	public String doGetBootCodeVersion() {
		return native_doGetBootCodeVersion();
	}

	/*get SITAS code version*/
	public String doGetSitasCodeVersion() {
		return native_doGetSitasCodeVersion();
	}

	/*get FRC code version*/
	public String doGetFrcCodeVersion() {
		return native_doGetFrcCodeVersion();
	}

	
	/*get STBC code version*/
	public String doGetStbcCodeVersion() {
		return native_doGetStbcCodeVersion();
	}


	/*get SN code*/
	public String doGetSnCode() {
		return native_doGetSnCode();
	}

	/*get project name*/
	public String doGetProjectName() {
		return native_doGetProjectName();
	}


	/*get device ID*/
	public String doGetDeviceID() {
		return native_doGetDeviceID();
	}
	
	
	/*get user ID*/
	public String doGetUserID() {
		return native_doGetUserID();
	}
	
	/*get mac address*/
	public String doGetMacAddress() {
		return native_doGetMacAddress();
	}

	/*get register code*/
	public String doGetRegisterCode() {
		return native_doGetRegisterCode();
	}

	/*get attribute by index*/
	public int doGetAttribute(int index) {
		return native_doGetAttribute(index);
	}

	/*set attribute by index*/
	public boolean doSetAttribute(int index, int data) {
		return native_doSetAttribute(index, data);
	}

	/*get HDCP key status*/
	public boolean doGetHDCPStatus(int version) {
		return native_doGetHDCPStatus(version);
	}




	@Override
	public boolean doUSBUpdate(EnTCLUSBUpdate type) {
		// A type that matches no case keeps this value, 0, and starts the main update.
		int index = USB_MAIN_UPDATE;
		boolean result = false;
		
		// A null type throws NullPointerException here, before the try, so the exception reaches
		// the caller.
		switch (type) {
		case EN_TCL_USB_MAIN_UPDATE:
			index = USB_MAIN_UPDATE;
			break;
		case EN_TCL_USB_MEMC_UPDATE:
			index = USB_MEMC_UPDATE;
			break;
		case EN_TCL_USB_HDCP_UPDATE:
			index = USB_HDCP_UPDATE;
			break;
		case EN_TCL_USB_MBOOT_UPDATE:
			index = USB_MBOOT_UPDATE;
			break;
		case EN_TCL_USB_CI_PLUS_KEY_UPDATE:
			index = USB_CI_PLUS_KEY_UPDATE;
			break;
		case EN_TCL_USB_NVM_UPDATE:
			index = USB_NVM_UPDATE;
			break;
		case EN_TCL_USB_NVM_BACKUP:
			index = USB_NVM_BACKUP;
			break;
		case EN_TCL_CH_LIST_UPDATE:
			index = USB_CH_LIST_UPDATE;
			break;
		case EN_TCL_CH_LIST_BACKUP:
			index = USB_CH_LIST_BACKUP;
			break;
		case EN_TCL_USB_FRC_IMAGE_UPDATE:
			index = USB_FRC_IMAGE_UPDATE;
			break;
		default:
			break;
		}
		// Only exceptions from logging and the native call are caught; on such a failure result
		// stays false.
		try {
			TUtils.logd(TAG, "doUSBUpdate "+type);
			result = native_doUSBUpdate(index);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public boolean doCleanChannelList() {
		return native_doCleanChannelList();
	}

	@Override
	public int doPalPreSetChannel(int id, String name, int freq, int bw,
			int skip) {
		return native_doPalPreSetChannel(id, name, freq, bw, skip);
	}


	/*clone usb data to tv*/
	@Override
	public boolean doCloneUSB2TV(int mode) {
		return native_doCloneUSB2TV(mode);
	}


	/*clone tv data to usb*/
	@Override
	public boolean doCloneTV2USB(int mode) {
		return native_doCloneTV2USB(mode);
	}

	@Override
	public boolean doSetBluetooth3dWorkStatus(int value) {
		return native_doSetBluetooth3dWorkStatus(value);
	}

	@Override
	public boolean doSetBluetooth3dSyncStatus(int value) {	
		return native_doSetBluetooth3dSyncStatus(value);
	}
	
	/*run the command as its argument list, with no shell to read the string*/
	@Override
	public void doShellExecute(String cmd) {
		try {
			// The trimmed string is split on runs of whitespace, so "  ls   -l /data " becomes
			// [ls, -l, /data]; quotes are not interpreted, so no single argument can contain a
			// space. Standard error is merged into standard output.
			Process process = new ProcessBuilder(cmd.trim().split("\\s+")).redirectErrorStream(true).start();
			// The child sees end of input at once instead of waiting on stdin.
			process.getOutputStream().close();
			// Output is read and thrown away until end of stream so the child never blocks on a
			// full pipe; try-with-resources closes the stream.
			try (InputStream out = process.getInputStream()) {
				while (out.read() != -1) {
				}
			}
			// Blocks until the command exits; the exit status is not returned, and a failure to
			// start, including a null command, is only printed.
			process.waitFor();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void doOpenSerialPort() {
		native_doOpenSerialPort();
	}

	@Override
	public void doCloseSerialPort() {
		native_doCloseSerialPort();
	}

	@Override
	public void doOutSerialData(byte[] buf) {
		native_doOutSerialData(buf);
	}

	@Override
	public int doGetCurve(int index, int abl) {
		return native_doGetCurve(index, abl);
	}


	@Override
	public void doSetCurve(int index, int mode_index1, int mode_index2) {
		native_doSetCurve(index, mode_index1, mode_index2);
	}

	@Override
	public boolean doMacAddrUpgradeByUSB() {
		return native_doMacAddrUpgrade();
	}

}
