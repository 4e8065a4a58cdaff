/*
 * Exposes a command's code, type, two ints and two objects, and takes back the handler's error
 * code and result.
 */
package com.ralsadex.factory.commands;

public interface FactoryCommandEvent {

	public int getCode();

	public int getType();

	public int getData1();

	public int getData2();

	public Object getObj1();

	public Object getObj2();

	public void setErrCode(int code);

	public int getErrCode();

	public void setResult(int res);

	public int getResult();

	public void finish();
}
