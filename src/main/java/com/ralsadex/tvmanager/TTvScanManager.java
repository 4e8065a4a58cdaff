package com.ralsadex.tvmanager;

import android.content.Context;
import android.os.RemoteException;

import com.ralsadex.tvmanager.vo.DtvScanOption;
import com.ralsadex.tvmanager.vo.EnTCLDtvType;
import com.ralsadex.tvmanager.vo.EnTCLFineTuneMode;
import com.ralsadex.tvmanager.vo.EnTCLMemberCountry;
import com.ralsadex.tvservice.proxy.TvScanProxy;

import tvos.tv.TManager;
import tvos.tv.TScanManager;
import tvos.tv.TScanManager.TScanParameter;
import tvos.tv.TUtils;
import tvos.tv.event.ITEventRegister;

/**
 * TV Scan manager
 * @ Description: scan operations
 */
public class TTvScanManager {

    /**
     * DTV scans and ATV auto/manual scans go straight to TScanManager. The other ATV operations,
     * state queries and option setters go through TvScanProxy, and tuner mode goes through
     * TDtvTypeManager.
     */
    private static final String TAG = "TTvScanManager";

    // tuner types
    public static final int TUNER_DVBC = 0;
    public static final int TUNER_DTMB = 1;
    public static final int TUNER_DVBT = 2;
    public static final int TUNER_ATSC = 3;
    public static final int TUNER_DVBT2 = 4;
    public static final int TUNER_DVBS = 5;
    public static final int TUNER_INVALID = -1;

    /**
     * One shared instance per process. The constructor runs once, so the context and both service
     * handles come from the first getInstance call.
     */
    private static TTvScanManager sInstance = null;
    private Context mContext=null;
    private TScanManager mTScanManager=null;
    private TvScanProxy mTvScanProxy = null;

    /**
     * Both handles are fetched here and never replaced. Every method below relies on them being
     * set when the instance is made.
     */
    private TTvScanManager(Context context)
    {
        mContext = context;
        mTvScanProxy = TvScanProxy.getInstance();
        mTScanManager = TScanManager.getInstance(mContext);
        try {
            ITEventRegister eventRegister = TManager.getInstance(mContext).getEventRegister();
            eventRegister.registerAtvScanListener(new TTvScanManager$AtvScanListener(this));
            eventRegister.registerDtvScanListener(new TTvScanManager$DtvScanListener(this));
        } catch (RemoteException e) {
            TUtils.loge(TAG, "TTvScanManager: " + e);
        }
    }


    /**
     * Later calls return the existing instance and ignore their context argument.
     */
    public static TTvScanManager getInstance(Context context)
    {
        if (sInstance == null) {
            synchronized (TTvScanManager.class) {
                if (sInstance == null) {
                    sInstance = new TTvScanManager(context);
                }
            }
        }
        return sInstance;
    }

    // lets the scan listeners reach the context
    Context getContext()
    {
        // Package-private so the scan listener classes can hand this context to TManager when
        // posting results.
        return mContext;
    }

    /**
     * @description : auto Update Scan
     */
    public boolean atvAutoUpdateSan()
    {
        return mTvScanProxy.atvAutoUpdateSan();
    }

     /**
     * @description : Cancel save program
     */
    public boolean atvCancelSaveProgram()
    {
        return mTvScanProxy.atvCancelSaveProgram();
    }

    /**
     * @description : Replace ally program
     */
    public boolean atvReplaceProgram()
    {
        return mTvScanProxy.atvReplaceProgram();
    }

     /**
     * @description : save program
     */
    public boolean atvSaveProgram()
    {
        return mTvScanProxy.atvSaveProgram();
    }

    /**
     * @description : auto Update Scan
     */
    public boolean dtvAutoUpdateSan()
    {
        return mTvScanProxy.dtvAutoUpdateSan();
    }

    /**
     * @description : end all Scan
     */
    public boolean dtvCancelAllScan()
    {
        // This issues the same stop call as dtvStopScan. It always returns true, whatever the scan
        // manager does with the request.
        mTScanManager.scanStop(2);
        return true;
    }

    /**
     * @description : fast Scan
     */
    public boolean dtvFastScan()
    {
        // DTV scans pass no scan parameters. Fast, full and manual differ only in the first
        // argument (2, 1 and 3), and all use the second argument 2, as pause, resume and stop do.
        // Always returns true; the outcome of the request is not reported here.
        mTScanManager.scanStart(2, 2, null);
        return true;
    }

    /**
     * @description : full Scan
     */
    public boolean dtvFullScan()
    {
        mTScanManager.scanStart(1, 2, null);
        return true;
    }

    /**
     * @description : manual Scan
     */
    public boolean dtvManualScan()
    {
        mTScanManager.scanStart(3, 2, null);
        return true;

    }

    /**
     * @description : pause DTV scan
     */
    public boolean dtvPauseScan()
    {
        mTScanManager.scanPause(2);
        return true;
    }

    /**
     * @description : scan resume
     */
    public boolean dtvResumeScan()
    {
        mTScanManager.scanResume(2);
        return true;
    }

     /**
     * @param dtvOption : scan option
     * @description : set DVB scan option
     */
    public void dtvSetScanOption(DtvScanOption dtvOption)
    {
        mTvScanProxy.setDtvScanOption(dtvOption);
    }

    /**
     * @description : end Scan
     */
    public boolean dtvStopScan()
    {
        mTScanManager.scanStop(2);
        return true;
    }

    /**
     * @description : stop ATV auto scan
     */
    public void endAtvAutoScan()
    {
        // Auto and manual ATV scans are stopped by the same call, so this also ends a manual scan.
        mTScanManager.scanStop(1);
    }

     /**
     * @description : End ATV manual scan
     */
    public void endAtvManualScan()
    {
        mTScanManager.scanStop(1);
    }

    /**
     * @return state
     * @description : get scan state
     */
    public int getScanState()
    {
        return mTvScanProxy.getScanState();
    }

    /**
     * @return : tuner mode
     * @description : get tuner mode
     */
    public int getTunerMode()
    {
        // The tuner mode is the ordinal of the current EnTCLDtvType. Reordering that enum changes
        // the numbers callers see.
        return TDtvTypeManager.getInstance(mContext).getDtvType().ordinal();
    }


     /**
     * @description : check scan state
     */
    public boolean isScanning()
    {
        return mTvScanProxy.isScanning();
    }

     /**
     * @param country
     * @description : set the system country
     * @see EnTCLMemberCountry
     */
    public void setSystemCountry(EnTCLMemberCountry country)
    {
        mTvScanProxy.setSystemCountry(country);
    }

    /**
     * @description : set tuner mode
     */
    public boolean setTunerMode(int mode)
    {
        // mode indexes EnTCLDtvType.values(), so a negative value or one at least the enum
        // size throws ArrayIndexOutOfBoundsException. A value taken from getTunerMode round-trips.
        // The result is true whenever no exception is thrown.
        TDtvTypeManager.getInstance(mContext).setDtvType(EnTCLDtvType.values()[mode]);
        return true;
    }

     /**
     * @param i_startFrequency - Start frequency
     * @param i_endFrequency   - End frequency
     */
    public void startAtvAutoScan(int i_startFrequency, int i_endFrequency)
    {
        // ATV scans use tv type 1, the same value the ATV stop calls pass. The frequencies are
        // passed on unchanged, with no range or order check.
        int scanMode = 2;
        int tvType = 1;
        TScanParameter tScanParameter = new TScanParameter();
        tScanParameter.startFrequency = i_startFrequency;
        tScanParameter.endFrequency = i_endFrequency;
        mTScanManager.scanStart(scanMode, tvType, tScanParameter);
    }

    /**
     * @description : start ATV auto scan
     */
    public void startAtvAutoScanForAu(int freqFrom, int freqTo, boolean isScan)
    {
        mTvScanProxy.startAtvAutoScanForAu(freqFrom, freqTo, isScan);
    }

     /**
     * @param : freq - frequency
     * @param : fineTuneMode - the fine tuning mode
     * @description : start fine tune
     * @see EnTCLFineTuneMode
     */
    public void startAtvFineTune(int freq, EnTCLFineTuneMode fineTuneMode)
    {
        mTvScanProxy.startAtvFineTune(freq,fineTuneMode);
    }

    /**
     * @param i_startFrequency - Start frequency
     * @param i_endFrequency   - End frequency
     */
    public void startAtvManualScan(int i_startFrequency, int i_endFrequency)
    {
        // Same as startAtvAutoScan except for scan mode 3 instead of 2.
        int scanMode = 3;
        int tvType = 1;
        TScanParameter tScanParameter = new TScanParameter();
        tScanParameter.startFrequency = i_startFrequency;
        tScanParameter.endFrequency = i_endFrequency;
        mTScanManager.scanStart(scanMode, tvType, tScanParameter);
    }


}
