/*
 * Carries one factory event to the application and sends its outcome back: setResult reports the
 * code, result and error code to the factory service.
 */
package com.ralsadex.factory.commands;

import android.os.ServiceManager;

import com.ralsadex.factory.IService;
import com.ralsadex.factory.IService$Stub;

public class FactoryCommandEventImpl implements FactoryCommandEvent {

	/**
	 * Every numeric field reads -1 until it is set.
	 */
	private int code = -1;
	private int data1 = -1;
	private int data2 = -1;
	private Object obj1 = null;
	private Object obj2 = null;
	private int errCode = -1;
	private int result = -1;
	private IService mService = null;
	@Override
	public int getCode() {
		return code;
	}

	@Override
	public int getType() {
		return 1;
	}

	@Override
	public int getData1() {
		return data1;
	}

	@Override
	public int getData2() {
		return data2;
	}

	@Override
	public Object getObj1() {
		return obj1;
	}

	@Override
	public Object getObj2() {
		return obj2;
	}

	@Override
	public void setErrCode(int code) {
		errCode = code;
	}

	@Override
	public int getErrCode() {
		return errCode;
	}

	/**
	 * The service lookup is cached in mService; a failed lookup leaves it null, so the next call
	 * tries again. errCode is sent as it stands, so setErrCode must come before setResult:
	 * setErrCode(3) followed by setResult(0) sends (code, 0, 3). Failures are printed, not thrown.
	 */
	@Override
	public void setResult(int res) {
	    result = res;	
	    if (mService == null) {
	        mService = IService$Stub.asInterface(ServiceManager.getService("com.ralsadex.factory.service"));
        }
        if (mService != null) {
            try {
                mService.facCmdsConfirm(code, result, errCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
	}

	@Override
	public int getResult() {
		return result;
	}

	@Override
	public void finish() {		
	}
	
	public void setCode(int msg) {
		code = msg;
	}
	
	public void setData1(int p1) {
		data1 = p1;
	}
	
	public void setData2(int p2) {
		data2 = p2;
	}
}
