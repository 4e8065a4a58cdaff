package com.ralsadex.tvmanager;

import android.os.Bundle;
import android.os.Message;

import com.ralsadex.tvmanager.vo.DtvScanResult;
import com.ralsadex.tvmanager.vo.EnTCLCallBackTvScanMsg;

import tvos.tv.TManager;
import tvos.tv.TUtils;

/**
 * Callback stub that flattens each DTV scan result into a Bundle and posts it through TManager. It
 * returns 0 on every path.
 */
class TTvScanManager$DtvScanListener extends IDtvScanListener.Stub
{
    final TTvScanManager scanManager;

    TTvScanManager$DtvScanListener(TTvScanManager paramTvManager)
    {
        scanManager = paramTvManager;
    }

    @Override
    public int onDtvScanResults(DtvScanResult paramDtvScanResult)
    {
        Bundle bundle = new Bundle();
        TUtils.logd("TTvScanManager","onDtvScanResults(),scanresult=" + paramDtvScanResult);
        // A null result is logged and dropped without posting a message.
        if (paramDtvScanResult == null) {
            return 0;
        }
        Message localMessage = Message.obtain();
        localMessage.what = EnTCLCallBackTvScanMsg.EN_TCL_DTV_SCAN_STATUS.ordinal();
        // These key names are what readers of the bundle must use. "percent" carries progress and
        // "scanstatus" carries the ordinal of scanStatus.
        bundle.putInt("dtvSrvCount", paramDtvScanResult.dtvCount);
        bundle.putInt("radioSrvCount", paramDtvScanResult.radioCount);
        bundle.putInt("dataSrvCount", paramDtvScanResult.dataCount);
        bundle.putInt("percent", paramDtvScanResult.progress);
        // scanStatus must be non-null here, or this line throws NullPointerException after the
        // message was already obtained.
        bundle.putInt("scanstatus", paramDtvScanResult.scanStatus.ordinal());
        bundle.putBoolean("isOperatorScanning", paramDtvScanResult.getOperatorScanning());
        // Stored with putByte, so it must be read back with getByte.
        bundle.putByte("antennaType", paramDtvScanResult.antennaType);
        localMessage.setData(bundle);
        TManager.getInstance(scanManager.getContext()).sendMessage(1, localMessage);
        TUtils.logd("TTvScanManager", "isOperatorScanning : "+paramDtvScanResult.getOperatorScanning()+", antennaType:"+paramDtvScanResult.antennaType);
        return 0;
    }
}
