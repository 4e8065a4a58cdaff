/*
 * Converts DTV scan results from the platform into the tvmanager DtvScanResult form and routes
 * them through TEventRegister's handler as message 103. A result that reports an operator while no
 * operator scan is running is not forwarded; instead, message 104 asks the handler to start an
 * operator scan. On a complete status, it clears the operator-scanning flag and, based on the scan
 * type recorded by onPreScan, asks the program selector to pick a program.
 */
package tvos.tv.event;

import com.ralsadex.config.Config;
import com.ralsadex.tosapi.listener.OnDtvScanEventListener;
import com.ralsadex.tosapi.model.DtvScanResult;
import com.ralsadex.tvmanager.vo.EnTCLDtvScanStatus;

import tvos.tv.TUtils;

public class TEventRegister$DtvScanEventListener implements OnDtvScanEventListener {

    final TEventRegister register;

    public TEventRegister$DtvScanEventListener(TEventRegister register) {
        this.register = register;
    }

    @Override
    public void onDtvScanResult(DtvScanResult dvbcScanResults) {
        // A null result is logged and dropped without posting anything.
        if (dvbcScanResults == null) {
            TUtils.logd("TEventRegister", "onDtvScanResult dvbcScanResults is null,return!!");
        } else {
            EnTCLDtvScanStatus scanStatus = EnTCLDtvScanStatus.EN_TCL_NONE;

            com.ralsadex.tvmanager.vo.DtvScanResult dtvScanResult = new com.ralsadex.tvmanager.vo.DtvScanResult();

            dtvScanResult.setdtvCount(dvbcScanResults.getDtvCount());
            dtvScanResult.setradioCount(dvbcScanResults.getRadioCount());
            dtvScanResult.setdataCount(dvbcScanResults.getDataCount());
            dtvScanResult.setProgress(dvbcScanResults.getProgress());
            dtvScanResult.setcurFreq(dvbcScanResults.getCurFreq());

            // Only statuses 0 through 6 are mapped, by ordinal, through
            // EnTCLDtvScanStatus.values(), so the mapping follows the enum's declaration order.
            // Values such as -1 or 7 keep EN_TCL_NONE.
            if(dvbcScanResults.getScanStatus() > -1 && dvbcScanResults.getScanStatus() < 7)
                scanStatus = EnTCLDtvScanStatus.values()[dvbcScanResults.getScanStatus()];
            dtvScanResult.setscanStatus(scanStatus);
            dtvScanResult.setsigQuality(dvbcScanResults.getSigQuality());

            dtvScanResult.setsigStrength(dvbcScanResults.getSigStrength());
            // Records, as 1 or 0, whether an operator scan was running when this result arrived.
            dtvScanResult.setOperatorScanning((byte) (TEventRegister.isOperatorScanning(register) ? 1 : 0));

            boolean hasOperator = dvbcScanResults.getOperatorStatus();
            TUtils.logd("TEventRegister", "notifyScanStatus: hasOperator :" + hasOperator
                    + ",isOperatorScanning:" + TEventRegister.isOperatorScanning(register));

            // The flag is set by the handler when it processes message 104, not here.
            if (hasOperator && !TEventRegister.isOperatorScanning(register)) {
                TUtils.logd("TEventRegister", " start operator scan...");
                TEventRegister.getHandler(register).obtainMessage(104).sendToTarget();
            } else {
				// The tuner mode read here is stored as the antenna type, narrowed to a byte.
				int tunnerMode = TEventRegister.getTunerApi(register).getTuner();
				dtvScanResult.setAntennaType((byte)tunnerMode);

				TUtils.logd("TEventRegister", "scanStatus---->" + scanStatus);
				if (scanStatus == EnTCLDtvScanStatus.EN_TCL_COMPLETE) {
					TEventRegister.setOperatorScanning(register, false);
					TUtils.logd("TEventRegister", "Scan Complete mDtvScanType=" + TEventRegister.getDtvScanType(register) + ",tunnerMode=" + tunnerMode);
					// Scan types 1, 2 and 5 share one completion path and 3 has its own. Any other
					// type, including the initial 0 before any DTV onPreScan, is only logged.
					switch (TEventRegister.getDtvScanType(register)) {
						case 1:
						case 2:
						case 5: {
							// save dvbc data
							int serviceCount = dtvScanResult.getdataCount()
									+ dtvScanResult.getradioCount()
									+ dtvScanResult.getdtvCount();
							// The service count is the sum of the data, radio and TV counts; for
							// example, 3 + 2 + 40 gives 45. That value is logged and then reset to
							// zero below, along with the other counters and the progress.
							TEventRegister.setDvbcCount(register, serviceCount);
							TUtils.logd("TEventRegister", "scan complete. dvbcCount:" + TEventRegister.getDvbcCount(register)
									+ ",tunnerMode=" + tunnerMode + ",ConfigArea=" + Config.getConfigArea());

							TEventRegister.setDtvCount(register, 0);
							TEventRegister.setDvbcCount(register, 0);
							TEventRegister.setRadioCount(register, 0);
							TEventRegister.setDataCount(register, 0);
							TEventRegister.setScanProgress(register, 0);

							int channelMode = 2;
							TEventRegister.getProgramSelector(register).selectProgramAsyncByEvent(2, channelMode);
						}
							break;
						case 3: {
							TEventRegister.getProgramSelector(register).selectProgramAsyncByEvent(3, 0);
						}
							break;
						default:
						TUtils.loge("TEventRegister", "unhandled Scan DTV Complete work");
						break;
					}
				}
				TUtils.logd("TEventRegister", " ScanResultInfo is " + dvbcScanResults + ", tunnerMode:" + tunnerMode);
				// This is posted for every forwarded result, complete or not, after any completion
				// work.
				TEventRegister.getHandler(register).obtainMessage(103,dtvScanResult).sendToTarget();
			}
		}
	}
}
