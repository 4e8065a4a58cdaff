/*
 * Delivers scan progress to remote listeners on the dedicated looper thread that TEventRegister
 * starts, and starts a follow-up DTV scan when asked to. The scan event listeners post messages
 * 101 and 102 with an AtvScanResult, 103 with a DtvScanResult, and 104 with no object. Each
 * broadcast reads the static listener lists through TEventRegister. The operator-scanning flag set
 * here is read by the DTV scan listener on later results.
 */
package tvos.tv.event;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import com.ralsadex.tosapi.model.DtvScanParams;
import com.ralsadex.tvmanager.IAtvScanListener;
import com.ralsadex.tvmanager.IDtvScanListener;
import com.ralsadex.tvmanager.vo.AtvScanResult;
import com.ralsadex.tvmanager.vo.DtvScanResult;

import tvos.tv.TUtils;

class TEventRegister$AtvHandler extends Handler {

    final TEventRegister register;

    /**
     * The looper decides which thread handleMessage runs on; TEventRegister passes its
     * HandlerThread's looper, so remote callbacks run there rather than on the thread that
     * reported the scan event.
     */
    TEventRegister$AtvHandler(TEventRegister register, Looper looper) {
        super(looper);
        this.register = register;
        TUtils.logd("TEventRegister", "AtvHandler constructor...");
    }

    @Override
    public void handleMessage(Message msg) {
        // The codes come from the posters: 101 from onAtvAutoScanEvent, 102 from
        // onAtvManualScanEvent, and 103 and 104 from onDtvScanResult.
        switch (msg.what) {
        case 101: {
            TUtils.logd("AtvHandler", "AtvHandler, received MESSAGE_ATV_AUTO_SCAN_RESULT");
            if (TEventRegister.getAtvScanListeners() != null) {
                TUtils.logd("TEventRegister", "will mAtvScanListener.onAtvAutoScanResult((AtvScanResult) msg.obj);");
                // RemoteCallbackList allows only one broadcast at a time, so each broadcast here
                // holds the same class lock from beginBroadcast to finishBroadcast.
                synchronized (TEventRegister.class) { // lock this Class
                    int clientCount = TEventRegister.getAtvScanListeners().beginBroadcast();
                    for (int i=0; i<clientCount; i++) {
                        // A RemoteException from one client is logged and skipped, so the
                        // remaining clients still get the result.
                        try {
                            ((IAtvScanListener) TEventRegister.getAtvScanListeners().getBroadcastItem(i))
                                    .onAtvAutoScanResults((AtvScanResult) msg.obj);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                    // finishBroadcast must follow every beginBroadcast, or the next beginBroadcast
                    // on this list fails.
                    TEventRegister.getAtvScanListeners().finishBroadcast();
                }
            }
        }
            break;
        case 102: {
            TUtils.logd("AtvHandler", "AtvHandler, received MESSAGE_ATV_MANUAL_SCAN_RESULT");
            if (TEventRegister.getAtvScanListeners() != null) {
                TUtils.logd("TEventRegister", "will mAtvScanListener.onAtvManualScanResult((AtvScanResult) msg.obj);");
                synchronized (TEventRegister.class) { // lock this Class
                    int clientCount = TEventRegister.getAtvScanListeners().beginBroadcast();
                    for(int i=0; i<clientCount; i++) {
                        try {
                            ((IAtvScanListener) TEventRegister.getAtvScanListeners().getBroadcastItem(i))
                                    .onAtvManualScanResults((AtvScanResult) msg.obj);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                    TEventRegister.getAtvScanListeners().finishBroadcast();
                }
            }
        }
            break;
        case 103: {
            TUtils.logd("TEventRegister", "MESSAGE_DTV_SCAN_RESULT");
            synchronized (TEventRegister.class) { // lock this Class
                // The DTV list is static final and created when the class loads, so
                // getDtvScanListeners returns a list here.
                int clientCount = TEventRegister.getDtvScanListeners().beginBroadcast();
                for(int i=0; i<clientCount; i++) {
                    try {
                        ((IDtvScanListener) TEventRegister.getDtvScanListeners().getBroadcastItem(i))
                                .onDtvScanResults((DtvScanResult) msg.obj);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                TEventRegister.getDtvScanListeners().finishBroadcast();
            }
        }
            break;
        case 104: {
            TUtils.logd("TEventRegister", "MESSAGE_DTV_FULL_SCAN_FOR_OPERATOR");
            DtvScanParams dtvScanParams = new DtvScanParams();
            dtvScanParams.setScanType(4);
            register.mTvScanApi.startDtvScan(dtvScanParams);
            // The flag is set on this thread after startDtvScan returns. onDtvScanResult reads it
            // to decide whether to request another operator scan, and clears it when a DTV scan
            // completes.
            TEventRegister.setOperatorScanning(register, true);
        }
            break;
        // Unknown codes are logged as errors and otherwise ignored.
        default:
            TUtils.loge("TEventRegister", "unhandled message: " + msg.what);
            break;
        }
    }

}
