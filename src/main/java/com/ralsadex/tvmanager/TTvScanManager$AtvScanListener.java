/*
 * Receives analog scan results over a binder callback and forwards each one, unchanged, as an
 * Android Message through TManager.sendMessage with first argument 1. The message's what field is
 * the ordinal of an EnTCLCallBackTvScanMsg constant, and the result goes in obj. The owning
 * TTvScanManager only supplies the context.
 */
package com.ralsadex.tvmanager;

import android.os.Message;

import com.ralsadex.tvmanager.vo.AtvScanResult;
import com.ralsadex.tvmanager.vo.EnTCLCallBackTvScanMsg;

import tvos.tv.TManager;
import tvos.tv.TUtils;

class TTvScanManager$AtvScanListener extends IAtvScanListener.Stub
{
    final TTvScanManager scanManager;

    TTvScanManager$AtvScanListener(TTvScanManager manager)
    {
        scanManager = manager;
    }

    @Override
    public void onAtvAutoScanResults(AtvScanResult result)
    {
        Message msg = Message.obtain();
        TUtils.logd("TTvScanManager","TvService call AtvScanListener's, onAtvAutoScanResult...,atvScanResult="
                +result);
        // Receivers tell auto from manual results by this ordinal, so reordering the enum changes
        // the value they see.
        msg.what = EnTCLCallBackTvScanMsg.EN_TCL_ATV_AUTO_SCAN_STATUS.ordinal();
        msg.obj = result;

        // Looked up on each callback through the manager's context.
        TManager.getInstance(scanManager.getContext()).sendMessage(1, msg);
    }

    @Override
    public void onAtvManualScanResults(AtvScanResult result)
    {
        Message msg = Message.obtain();
        TUtils.logd("TTvScanManager","onAtvManualScanResult,atvScanResult=" + result);
        msg.what = EnTCLCallBackTvScanMsg.EN_TCL_ATV_MANUAL_SCAN_STATUS.ordinal();
        msg.obj = result;
        TManager.getInstance(scanManager.getContext()).sendMessage(1, msg);
    }
}
