/*
 * Logs the teletext newsflash callback and posts message 9, with an empty Message, through the
 * TManager for the owning manager's context.
 */
package com.ralsadex.tvmanager;

import android.os.Message;

import tvos.tv.TManager;
import tvos.tv.TUtils;

class TDtvTeletextManager$TtxNewsflashCallback extends ITtxNewsflashCallback$Stub
{
	/**
	 * Its context is read on each callback, not copied at construction.
	 */
	final TDtvTeletextManager teletextManager;

	private TDtvTeletextManager$TtxNewsflashCallback(TDtvTeletextManager manager)
	{
		this.teletextManager = manager;
	}

	@Override
	public void OnTtxNewsflash()
	{
		TUtils.logd("TDtvTeletextManager", "OnTtxNewsflash");
		// 9: teletext newsflash message
		TManager.getInstance(teletextManager.mContext).sendMessage(9, Message.obtain());
	}
}
