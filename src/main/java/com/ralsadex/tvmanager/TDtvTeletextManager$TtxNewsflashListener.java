/*
 * Ignores the event ID and all four arguments, turning each event into message 9 for TManager; the
 * manager registers it for event type 20.
 */
package com.ralsadex.tvmanager;

import android.os.Message;

import tvos.tv.TManager;
import tvos.tv.event.ITypedEventListener;

class TDtvTeletextManager$TtxNewsflashListener extends ITypedEventListener.Stub
{
	/**
	 * Its context field is read each time an event arrives.
	 */
	final TDtvTeletextManager teletextManager;

	TDtvTeletextManager$TtxNewsflashListener(TDtvTeletextManager manager)
	{
		this.teletextManager = manager;
	}

	@Override
	public void onEvent(int msgID, int arg1, int arg2, int arg3, int arg4)
	{
		// 9: teletext newsflash message
		TManager.getInstance(teletextManager.mContext).sendMessage(9, Message.obtain());
	}
}
