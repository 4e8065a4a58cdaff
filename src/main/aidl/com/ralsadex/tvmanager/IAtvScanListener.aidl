package com.ralsadex.tvmanager;

import com.ralsadex.tvmanager.vo.AtvScanResult;

interface IAtvScanListener {
    void onAtvAutoScanResults(in AtvScanResult paramAtvScanResult);
    void onAtvManualScanResults(in AtvScanResult paramAtvScanResult);
}
