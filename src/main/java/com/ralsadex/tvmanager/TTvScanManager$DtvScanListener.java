/*
 * Receives digital scan results over a binder callback and copies their fields into a Bundle under
 * fixed string keys. It sends that Bundle as an Android Message through TManager.sendMessage with
 * first argument 1, and its what field is the DTV scan-status ordinal. The method returns 0 on
 * every path.
 */
package com.ralsadex.tvmanager;

import android.os.Bundle;
import android.os.Message;

import com.ralsadex.tvmanager.vo.DtvScanResult;
import com.ralsadex.tvmanager.vo.EnTCLCallBackTvScanMsg;

import tvos.tv.TManager;
import tvos.tv.TUtils;

class TTvScanManager$DtvScanListener extends IDtvScanListener.Stub
{
    final TTvScanManager scanManager;

    TTvScanManager$DtvScanListener(TTvScanManager manager)
    {
        scanManager = manager;
    }

    @Override
    public int onDtvScanResults(DtvScanResult result)
    {
        // Allocated before the null check, so it is created even when the result is dropped.
        Bundle bundle = new Bundle();
        TUtils.logd("TTvScanManager","onDtvScanResults(),scanresult=" + result);
        // A null result is only logged: no message is sent.
        if (result == null) {
            return 0;
        }
        Message msg = Message.obtain();
        msg.what = EnTCLCallBackTvScanMsg.EN_TCL_DTV_SCAN_STATUS.ordinal();
        bundle.putInt("dtvSrvCount", result.dtvCount);
        bundle.putInt("radioSrvCount", result.radioCount);
        bundle.putInt("dataSrvCount", result.dataCount);
        bundle.putInt("percent", result.progress);
        // The status is sent as its ordinal, so scanStatus must be non-null here.
        bundle.putInt("scanstatus", result.scanStatus.ordinal());
        bundle.putBoolean("isOperatorScanning", result.getOperatorScanning());
        bundle.putByte("antennaType", result.antennaType);
        // Unlike the analog listener, obj stays unset, and receivers read these values from the
        // Bundle keys.
        msg.setData(bundle);
        TManager.getInstance(scanManager.getContext()).sendMessage(1, msg);
        TUtils.logd("TTvScanManager", "isOperatorScanning : "+result.getOperatorScanning()+", antennaType:"+result.antennaType);
        return 0;
    }
}
