package tvos.tv;

import android.content.Context;

import com.ralsadex.tvservice.proxy.TvScanProxy;

/**
 * Starts, pauses, resumes and stops scans for TTvScanManager through the in-process TvScanProxy.
 * Modes: 1 full, 2 auto (fast for DTV), 3 manual. TV types: 1 ATV, 2 DTV. A combination with no
 * scan behind it returns false.
 */
public class TScanManager {

    private static final int TV_TYPE_ATV = 1;
    private static final int TV_TYPE_DTV = 2;

    private static TScanManager sInstance = null;

    private final TvScanProxy mTvScanProxy;

    /**
     * The frequency range of an ATV scan; DTV scans take none.
     */
    public static class TScanParameter {
        public int startFrequency;
        public int endFrequency;
    }

    private TScanManager() {
        mTvScanProxy = TvScanProxy.getInstance();
    }

    public static TScanManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (TScanManager.class) {
                if (sInstance == null) {
                    sInstance = new TScanManager();
                }
            }
        }
        return sInstance;
    }

    public boolean scanStart(int mode, int tvType, TScanParameter parameter) {
        if (tvType == TV_TYPE_ATV) {
            if (mode == 2) {
                mTvScanProxy.startAtvAutoScan(parameter.startFrequency, parameter.endFrequency);
                return true;
            }
            if (mode == 3) {
                mTvScanProxy.startAtvManualScan(parameter.startFrequency, parameter.endFrequency);
                return true;
            }
        } else if (tvType == TV_TYPE_DTV) {
            switch (mode) {
                case 1:
                    return mTvScanProxy.startDtvFullScan();
                case 2:
                    return mTvScanProxy.startDtvFastScan();
                case 3:
                    return mTvScanProxy.startDtvManualScan();
                default:
                    break;
            }
        }
        return false;
    }

    public boolean scanPause(int tvType) {
        return tvType == TV_TYPE_DTV && mTvScanProxy.pauseDtvScan();
    }

    public boolean scanResume(int tvType) {
        return tvType == TV_TYPE_DTV && mTvScanProxy.resumeDtvScan();
    }

    /**
     * Stopping ATV ends whichever ATV scan runs, auto or manual.
     */
    public boolean scanStop(int tvType) {
        if (tvType == TV_TYPE_ATV) {
            mTvScanProxy.stopAtvAutoScan();
            return true;
        }
        return tvType == TV_TYPE_DTV && mTvScanProxy.stopDtvScan();
    }
}
