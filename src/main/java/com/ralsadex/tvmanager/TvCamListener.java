/*
 * Turns each CAM notification from the proxy into a Message sent through TManager. The message's
 * what is the ordinal of EN_TCL_DTV_CIMMI_UI_STATUS, so reordering that enum changes the value
 * receivers see.
 */
package com.ralsadex.tvmanager;

import android.os.Bundle;
import android.os.Message;

import com.ralsadex.tvmanager.vo.EnTCLCallBackTvStatusMsg;

import tvos.tv.TManager;
import tvos.tv.TUtils;

class TvCamListener implements IDtvCamListener{
	
    final TTvCiManager manager;
    TvCamListener(TTvCiManager manager){
        this.manager = manager;
    }
	@Override
	public void camNotify(int slotNumber, String appName, int type,
			byte[] additinfoBuf) {
		// Only type is sent, under the key "type". slotNumber, appName and additinfoBuf are
		// dropped.
		Bundle bundle = new Bundle();
		Message msg = Message.obtain();
		msg.what = EnTCLCallBackTvStatusMsg.EN_TCL_DTV_CIMMI_UI_STATUS.ordinal();
		bundle.putInt("type", type);
        msg.setData(bundle);
		TManager.getInstance(manager.mContext).sendMessage(3, msg);
        TUtils.logd("TTvCiManager", "leaving camNotify,type="+type);
	}

}
