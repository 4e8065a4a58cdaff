/*
 * Configures and starts a digital-TV channel scan. scan() fetches the platform's current scan
 * parameters, overwrites the fields the chosen mode needs, switches the tuner when its type
 * differs from the parameters' antenna type, then starts the scan. setScanMode must run before
 * scan(), since the default of -1 leaves the parameters as fetched.
 */
package com.ralsadex.tvservice.proxy;

import com.ralsadex.tosapi.atv.TvScanApi;
import com.ralsadex.tosapi.dtv.Tuner;
import com.ralsadex.tosapi.model.DtvScanParams;

import tvos.tv.TUtils;

public class DtvScanner extends TvScanModel{
	private static final String TAG = "DtvScanner";
	private TvScanApi mTvScanApi;
	private int freq = -1;
	private int index;
	private int scanMode = -1;
	

	DtvScanner(){
		mTvScanApi = TvScanApi.getInstance();
	}

	@Override
	public boolean scan() {
		TUtils.logd(TAG, "Dtv Start Scan ...");

		prepareScan();

		type = 1;
		DtvScanParams tvScanParams = mTvScanApi.getDtvScanParams();
		Tuner tuner = Tuner.getInstance();
		//get enDtvType(index)
		int enDtvType = tuner.getTuner();
		TUtils.logd(TAG, "current enDtvType is"+enDtvType);
		// Modes 1, 2 and 5 set the same modulation and the 99000 to 858000 range and differ only
		// in scan type. Mode 3 instead records the current tuner type as the antenna type, and
		// mode 4 or any other value changes nothing.
		switch (scanMode) {
		case 1:
			//auto scan
			tvScanParams.setScanType(1);
			tvScanParams.setModulation((byte)64);
			tvScanParams.setScanFreqFrom(99000);
			tvScanParams.setScanFreqTo(858000);
			break;
		case 2:
			//fast scan
			tvScanParams.setScanType(2);
			tvScanParams.setModulation((byte)64);
			tvScanParams.setScanFreqFrom(99000);
			tvScanParams.setScanFreqTo(858000);
			break;
		case 5:
			//cfc scan
			tvScanParams.setScanType(5);
			tvScanParams.setModulation((byte)64);
			tvScanParams.setScanFreqFrom(99000);
			tvScanParams.setScanFreqTo(858000);
			break;
		case 3:
			//manual scan on the current tuner
			tvScanParams.setScanType(3);
			//save the current tuner type as antenna type
			tvScanParams.setAntennaType((byte)enDtvType);
			break;
		case 4:
		default:
			break;
		}
		byte enTunerType = tvScanParams.getAntennaType();
		int result = -1;
		// After mode 3 the two types already match, so no switch happens. Any setTuner result is
		// overwritten when startDtvScan runs.
		if (enDtvType != enTunerType) {
			//set enDtvType(index)
			result = tuner.setTuner(enTunerType);
		}
		
		if(mTvScanApi != null && tvScanParams != null){
			
			result = mTvScanApi.startDtvScan(tvScanParams);
			
		}
		// True only when the start call returned a positive value.
		return result > 0;
	}

	void setFreq(int freq){
		this.freq = freq;
	}
	void setIndex(int index){
		this.index = index;
	}
	void setScanMode(int mode){
		scanMode = mode;
	}
}
