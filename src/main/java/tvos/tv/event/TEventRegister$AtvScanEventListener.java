/*
 * Turns ATV auto and manual scan progress events into AtvScanResult messages for TEventRegister's
 * handler, and on a completed scan asks the program selector to pick a program. Each call copies
 * the event fields, tests for completion, and then posts message 101 (auto) or 102 (manual), so
 * listeners also receive the completing result.
 */
package tvos.tv.event;

import com.ralsadex.tosapi.listener.OnAtvScanEventListener;
import com.ralsadex.tosapi.model.AtvScanEvent;
import com.ralsadex.tvmanager.vo.AtvScanResult;

import tvos.tv.TUtils;

public class TEventRegister$AtvScanEventListener implements OnAtvScanEventListener {
    final TEventRegister register;

    public TEventRegister$AtvScanEventListener(TEventRegister register) {
        this.register = register;
    }

    @Override
    public void onAtvAutoScanEvent(AtvScanEvent atvScanEvent) {
        // A null event is logged and dropped; no message is posted, so listeners see nothing for
        // it.
        if(atvScanEvent == null) {
            TUtils.logd("TEventRegister", "onAtvAutoScanEvent -- arg0 is null,return!!!");
        } else {
            TUtils.logd("TEventRegister", "onAtvAutoScanEvent -- percent: "+ atvScanEvent.percent + ", frequencyKHz: "
                    + atvScanEvent.frequencyKHz + ", scannedChannelNum: " + atvScanEvent.scannedChannelNum + ", isScaning: " + atvScanEvent.isScaning);
            short percent = atvScanEvent.percent;
            int frequencyKHz = atvScanEvent.frequencyKHz;
            short scannedChannelNum = atvScanEvent.scannedChannelNum;
            short curScannedChannel = atvScanEvent.curScannedChannel;
            boolean isScaning = atvScanEvent.isScaning;


            // auto scan
            if ((percent >= 100 || frequencyKHz > 876250000) && !isScaning) {
                TUtils.logd("TEventRegister", " onAtvAutoScanEvent ScanStatus.Complete =====================");
                // Mode 2 is used when the last onPreScan call was for an ATV scan, and 0
                // otherwise, including before any onPreScan has run.
                int channelMode = TEventRegister.isAtvAutoScanSourceAtv() ? 2 : 0;
                TEventRegister.getProgramSelector(register).selectProgramAsyncByEvent(2, channelMode);
            }

            // This is posted after the completion check, so the selection request is made before
            // listeners receive the final result.
            TEventRegister.getHandler(register).obtainMessage(101,
                    new AtvScanResult(percent, frequencyKHz, scannedChannelNum, curScannedChannel, isScaning)).sendToTarget();
        }
    }

    @Override
    public void onAtvManualScanEvent(AtvScanEvent atvScanEvent) {
        if(atvScanEvent == null) {
            TUtils.logd("TEventRegister", "onAtvManualScanEvent -- arg0 is null,return!!!");
        } else {
            TUtils.logd("TEventRegister", "onAtvManualScanEvent -- percent: "+ atvScanEvent.percent + ", frequencyKHz: "
                    + atvScanEvent.frequencyKHz + ", scannedChannelNum: " + atvScanEvent.scannedChannelNum + ", isScaning: " + atvScanEvent.isScaning);

            short percent = atvScanEvent.percent;
            int frequencyKHz = atvScanEvent.frequencyKHz;
            short scannedChannelNum = atvScanEvent.scannedChannelNum;
            short curScannedChannel = atvScanEvent.curScannedChannel;
            boolean isScaning = atvScanEvent.isScaning;


            // Manual scan ignores isScaning. Finding more than one channel, reaching 100 percent
            // or passing the frequency limit is enough, so scannedChannelNum 2 at 40 percent
            // already triggers selection, and so does each later event that still meets the test.
            if ((scannedChannelNum > 1 || percent >= 100 || frequencyKHz > 876250000)) {
                TUtils.logd("TEventRegister", " onAtvManualScanEvent ScanStatus.Complete =====================");
                TEventRegister.getProgramSelector(register).selectProgramAsyncByEvent(3, 0);
            }

            TEventRegister.getHandler(register).obtainMessage(102,
                    new AtvScanResult(percent, frequencyKHz, scannedChannelNum, curScannedChannel, isScaning)).sendToTarget();
        }

    }
}
