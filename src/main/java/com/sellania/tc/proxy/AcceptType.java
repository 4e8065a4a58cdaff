/*
 * Selects which handler AcceptHandler creates for each accepted connection.
 */
package com.sellania.tc.proxy;

public enum AcceptType {

	ACCEPT_TYPE_TS, ACCEPT_TYPE_M3U8;

}
