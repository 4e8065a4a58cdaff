/*
 * Starts, tracks and stops analog (ATV) and digital (DTV) channel scans over TvScanApi. Every
 * start method builds a new AtvScanner or DtvScanner and stores it in mTvScanModel as the current
 * scan. It then sets the scanner's mode, and for ATV also a frequency range; most start methods
 * then tell the pre-scan listener, and all of them call scan(). Cancel, stop and state queries act
 * on whichever scanner was stored last. Pause, resume, save, replace and fine-tune go straight to
 * TvScanApi. One shared instance is handed out by getInstance.
 */
package com.ralsadex.tvservice.proxy;

import android.os.HandlerThread;

import com.ralsadex.tosapi.atv.TvScanApi;
import com.ralsadex.tosapi.atv.TvVideoApi;
import com.ralsadex.tosapi.model.DtvScanParams;
import com.ralsadex.tosapi.model.ScanParams;
import com.ralsadex.tvmanager.ITclTvService;
import com.ralsadex.tvmanager.vo.DtvScanOption;
import com.ralsadex.tvmanager.vo.EnTCLCabConstelType;
import com.ralsadex.tvmanager.vo.EnTCLFineTuneMode;
import com.ralsadex.tvmanager.vo.EnTCLMemberCountry;

import tvos.tv.TManager;
import tvos.tv.TUtils;
import tvos.tv.event.ITEventRegister;

public class TvScanProxy {

    private static final String TAG = "TvScanProxy";
    private TvScanApi mTvScanApi = null;
    private ScanParams mScanParams = null;
    /**
     * The scan started most recently. It is null until the first start call and is replaced by
     * each later one without cancelling the previous scanner.
     */
    private TvScanModel mTvScanModel;
    /**
     * Set in the constructor from the service's event register. It stays null if that lookup or
     * cast fails, and the start methods then skip onPreScan.
     */
    private TvScanProxy$PreScanLisener mPreScanLisener = null;
    private HandlerThread mAtvThread;
    private ITEventRegister mTEventRegister;
    private ITclTvService mTclTvService;
    private TvVideoApi mVideoApi = TvVideoApi.getInstance();

    /**
     * Values compared with the current scanner's getState(); STATE_COMPLETED is also what
     * getScanState reports when no scan has been started.
     */
    public static final int STATE_COMPLETED = 0;
    public static final int STATE_SCANNING = 1;
    public static final int STATE_CANCEL = 3;
    private static volatile TvScanProxy sInstance;

    public TvScanProxy() {
        mTvScanApi = TvScanApi.getInstance();
        try {
            mTclTvService = TManager.getInstance(null).getTvService();
            mTEventRegister = mTclTvService.getTEventRegister();
            // The event register is cast to the listener interface. Any exception from the service
            // lookup or the cast is swallowed, which leaves the later fields, including the
            // listener, null.
            setPreScanListener((TvScanProxy$PreScanLisener) mTEventRegister);
        } catch (Exception e) {
        }
    }

    /**
     * Double-checked locking on a volatile field, so only one proxy is ever built.
     */
    public static TvScanProxy getInstance() {
        if (sInstance == null) {
            synchronized (TvScanProxy.class) {
                if (sInstance == null)
                    sInstance = new TvScanProxy();
            }

        }
        return sInstance;
    }

    /**
     * Uses mode 13 over a fixed range instead of caller-given frequencies. Before scanning it
     * passes false as isDtv and the same mode to the listener.
     */
    public boolean atvAutoUpdateSan() {
        TUtils.logd(TAG, "atvAutoUpdateSan");
        AtvScanner atvAutoUpdateScanner = new AtvScanner();
        mTvScanModel = atvAutoUpdateScanner;
        atvAutoUpdateScanner.setScanMode(13);
        atvAutoUpdateScanner.setFreqRange(45200000, 876250000);
        if(mPreScanLisener != null) {
            mPreScanLisener.onPreScan(false, 13);
        }
        return atvAutoUpdateScanner.scan();
    }

    public boolean atvCancelSaveProgram() {
        return mTvScanApi.atvCancelSaveProgram();
    }

    public boolean atvReplaceProgram() {
        return mTvScanApi.atvReplaceProgram();
    }

    public boolean atvSaveProgram() {
        return mTvScanApi.atvSaveProgram();
    }

    public boolean cancelDtvAllScan() {
        TUtils.logd(TAG, "Cancel Dtv AllScan ...");
        return cancelScan();
    }

    /**
     * Synchronized. Returns false when no scanner has been started; otherwise it returns whatever
     * cancel() of the current scanner reports.
     */
    public synchronized boolean cancelScan() {
        boolean ret = false;
        if (mTvScanModel != null) {
            ret = mTvScanModel.cancel();
        }
        return ret;
    }

    /**
     * DTV scans set only a mode and no frequency range; this one uses mode 5 and reports true as
     * isDtv.
     */
    public boolean dtvAutoUpdateSan() {
        TUtils.logd(TAG, "===dtvAutoUpdateSan===");
        DtvScanner dtvAutoUpdateScanner = new DtvScanner();
        mTvScanModel = dtvAutoUpdateScanner;
        dtvAutoUpdateScanner.setScanMode(5);
        if(mPreScanLisener != null) {
            mPreScanLisener.onPreScan(true, 5);
        }
        return dtvAutoUpdateScanner.scan();
    }

    /**
     * Returns what setScanParams last stored, or null before any call.
     */
    public ScanParams getScanParams() {
        return mScanParams;
    }

    /**
     * With no scanner yet, this reports STATE_COMPLETED.
     */
    public int getScanState() {
        return mTvScanModel != null ? mTvScanModel.getState() : STATE_COMPLETED;
    }

    public boolean isScanning() {
        int scanState = getScanState();
        TUtils.logd(TAG, "isScanning scanState:" + scanState);
        // STATE_CANCEL and STATE_COMPLETED both read as not scanning, as does any other state
        // value.
        return scanState == STATE_SCANNING;
    }

    public boolean pauseDtvScan() {
        int ret = -1;
        TUtils.logd(TAG, "Dtv Pause Scan ...");
        DtvScanParams dtvScanParams = new DtvScanParams();
        if (dtvScanParams != null) {
            // Hands the API's own current DTV scan parameters back to it; success means a return
            // code above 0.
            dtvScanParams = mTvScanApi.getDtvScanParams();
            ret = mTvScanApi.pauseDtvScan(dtvScanParams);
        }
        return ret > 0;
    }

    public boolean resumeDtvScan() {
        int ret = -1;
        TUtils.logd(TAG, "Dtv Resume Scan ...");
        DtvScanParams dtvScanParams = new DtvScanParams();
        if (dtvScanParams != null) {
            dtvScanParams = mTvScanApi.getDtvScanParams();
            // Same pattern as pauseDtvScan: the current parameters are fed back, and only a
            // positive code counts as success.
            ret = mTvScanApi.resumeDtvScan(dtvScanParams);
        }
        return ret > 0;
    }

    /**
     * Copies the option's fields one to one into a new DtvScanParams and pushes it to TvScanApi;
     * no range or value checks are made here.
     */
    public void setDtvScanOption(DtvScanOption dtvScanOption) {
        DtvScanParams dtvScanParams = new DtvScanParams();
        byte antennaType;
        int scanFreqFrom = dtvScanOption.getmScanFreqFrom();
        int scanFreqTo = dtvScanOption.getmScanFreqTo();
        int freq = dtvScanOption.getFreq();
        EnTCLCabConstelType cabConstelType = dtvScanOption.getCabConstelType();
        int symRate = dtvScanOption.getSymRate();
        antennaType = dtvScanOption.getAntennaType();
        dtvScanParams.setScanFreqFrom(scanFreqFrom);
        dtvScanParams.setScanFreqTo(scanFreqTo);
        dtvScanParams.setFrequency(freq);
        dtvScanParams.setSymboleRate(symRate);
        // Modulation is the constellation enum's ordinal narrowed to a byte, so ordinal 3 becomes
        // (byte) 3.
        dtvScanParams.setModulation((byte)cabConstelType.ordinal());
        dtvScanParams.setAntennaType(antennaType);
        TUtils.logd(TAG, " in setDtvScanOption, ScanParams is " + dtvScanParams);
        if (dtvScanParams != null)
            mTvScanApi.setDtvScanParams(dtvScanParams);
    }

    public void setPreScanListener(TvScanProxy$PreScanLisener listener){
        this.mPreScanLisener = listener;
    }

    public void setScanParams(ScanParams scanParams) {
        TUtils.logd(TAG, "in setScanParams(),scanParams=" + scanParams);
        mScanParams = scanParams;
    }

    public void setSystemCountry(EnTCLMemberCountry memberCountry) {
    }

    /**
     * Mode 1 with the caller's range; the listener is told (false, 1), and the scan() result is
     * not returned, unlike in the DTV start methods.
     */
    public void startAtvAutoScan(int freqFrom, int freqTo) {
        TUtils.logd(TAG, "startAtvAutoScan, freqFrom: " + freqFrom + ", freqTo: " + freqTo);
        AtvScanner atvScanner = new AtvScanner();
        mTvScanModel = atvScanner;
        atvScanner.setScanMode(1);
        atvScanner.setFreqRange(freqFrom, freqTo);
        if(mPreScanLisener != null) {
            mPreScanLisener.onPreScan(false, 1);
        }
        atvScanner.scan();
    }

    /**
     * Same mode and range handling as startAtvAutoScan, but without the onPreScan notification.
     * The isScan argument appears only in the log, and the scan() result is dropped.
     */
    public void startAtvAutoScanForAu(int freqFrom, int freqTo, boolean isScan) {
        TUtils.logd(TAG, "startAtvAutoScanForAu, freqFrom: " + freqFrom + ", freqTo: " + freqTo + ", isscan: " + isScan);
        AtvScanner atvScanner = new AtvScanner();
        mTvScanModel = atvScanner;
        atvScanner.setScanMode(1);
        atvScanner.setFreqRange(freqFrom, freqTo);
        atvScanner.scan();
    }

    public void startAtvFineTune(int freq, EnTCLFineTuneMode fineTuneMode) {
        int fineTuneValue = 0;
        TUtils.logd(TAG, "startAtvFineTune...");
        // Does nothing unless freq is positive and a mode is given.
        if (freq > 0 && fineTuneMode != null) {
            // EN_TCL_DOWN maps to 1, EN_TCL_MAX maps to 2, and any other mode stays 0. For
            // example, EN_TCL_DOWN at freq 100 calls startAtvFineTune(100, 1).
            switch (fineTuneMode) {
                case EN_TCL_DOWN:
                    fineTuneValue = 1;
                    break;
                case EN_TCL_MAX:
                    fineTuneValue = 2;
                    break;
                default:
                    break;
            }
            TUtils.logd(TAG, "startAtvFineTune: " + fineTuneValue);
            mTvScanApi.startAtvFineTune(freq, fineTuneValue);
        }
    }

    /**
     * Mode 2 with the caller's range; the listener is told (false, 2) before scanning.
     */
    public void startAtvManualScan(int freqFrom, int freqTo) {
        TUtils.logd(TAG, "startAtvManualScan, freqFrom: " + freqFrom + ", freqTo: " + freqTo);
        AtvScanner atvManualScanner = new AtvScanner();
        mTvScanModel = atvManualScanner;
        atvManualScanner.setScanMode(2);
        atvManualScanner.setFreqRange(freqFrom, freqTo);
        if(mPreScanLisener != null) {
            mPreScanLisener.onPreScan(false, 2);
        }
        atvManualScanner.scan();

    }

    /**
     * Mode numbers are per scanner type. DTV fast uses 2, full uses 1 and manual uses 3, which
     * overlap numerically with the ATV modes, so listeners must read them together with isDtv.
     */
    public boolean startDtvFastScan() {
        TUtils.logd(TAG, "Dtv Fast Scan ...");
        DtvScanner dtvFastScanner = new DtvScanner();
        mTvScanModel = dtvFastScanner;
        dtvFastScanner.setScanMode(2);
        if(mPreScanLisener != null) {
            mPreScanLisener.onPreScan(true, 2);
        }
        return dtvFastScanner.scan();
    }

    public boolean startDtvFullScan() {
        TUtils.logd(TAG, "Dtv Full Scan ...");
        DtvScanner dtvFullScanner = new DtvScanner();
        mTvScanModel = dtvFullScanner;
        dtvFullScanner.setScanMode(1);
        if(mPreScanLisener != null) {
            mPreScanLisener.onPreScan(true, 1);
        }
        return dtvFullScanner.scan();
    }

    public boolean startDtvManualScan() {
        TUtils.logd(TAG, "Dtv Manual Scan ...");
        DtvScanner dtvManualScanner = new DtvScanner();
        mTvScanModel = dtvManualScanner;
        dtvManualScanner.setScanMode(3);
        if(mPreScanLisener != null) {
            mPreScanLisener.onPreScan(true, 3);
        }
        return dtvManualScanner.scan();
    }

    /**
     * Both ATV stop methods cancel whatever scanner is current, ATV or DTV, and drop the result.
     */
    public void stopAtvAutoScan() {
        TUtils.logd(TAG, "stopAtvAutoScan ...");
        cancelScan();
    }

    public void stopAtvManualScan() {
        TUtils.logd(TAG, "stopAtvManualScan ...");
        cancelScan();
    }

    /**
     * Returns cancelScan's result, which is false when no scan was ever started.
     */
    public boolean stopDtvScan() {
        TUtils.logd(TAG, "Dtv Stop Scan ...");
        return cancelScan();
    }
}
