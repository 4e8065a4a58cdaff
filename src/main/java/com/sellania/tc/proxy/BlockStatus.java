/*
 * Lifecycle states a Block can be in; new blocks begin as waiting.
 */
package com.sellania.tc.proxy;

public enum BlockStatus {

	BLOCK_STATUS_WAITING, BLOCK_STATUS_DOWNLOAD, BLOCK_STATUS_FINISH, BLOCK_STATUS_ERROR;

}
