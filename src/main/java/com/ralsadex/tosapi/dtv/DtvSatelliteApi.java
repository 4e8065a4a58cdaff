/*
 * Wraps the native satellite tuning layer in a lazily created singleton. Each list getter makes a
 * new ArrayList per call, passes it to the native function to fill and returns it whether or not
 * native reported failure. After a failure the caller therefore still gets a list and cannot tell
 * from the list alone that the call failed. Setters and scan starters return the native int code.
 * A few natives are public and are called directly, with no logging wrapper.
 */
package com.ralsadex.tosapi.dtv;

import com.ralsadex.tosapi.model.SatelliteAntennaInfo;
import com.ralsadex.tosapi.model.SatelliteInfo;

import java.util.ArrayList;
import java.util.List;

import tvos.tv.TUtils;

/**
 * Singleton over native satellite setup and scanning. Native calls return -1 on failure. The
 * wrappers log that and return the code unchanged.
 */
public class DtvSatelliteApi {

	private static final String TAG = "DtvSatelliteApi";

	/**
	 * Written only by getUserSelectedSatelliteId, so it holds the last value read from native;
	 * setUserSelectedSatelliteId does not update it.
	 */
	private int selected_satellite_id = 0;

	private static DtvSatelliteApi sInstance;

	/**
	 * Double-checked creation guarded by this class's lock; the inner null test stops two racing
	 * threads from each making an instance.
	 */
	public static DtvSatelliteApi getInstance() {
		if (sInstance == null) {
			synchronized (DtvSatelliteApi.class) {
				if (sInstance == null) {
					sInstance = new DtvSatelliteApi();
				}
			}
		}
		return sInstance;
	}

	public List getSatelliteOperatorList() {

		List operatorList = new ArrayList();
		operatorList.clear();

		// Only exactly -1 counts as failure; any other return, including other negative values, is
		// logged as success together with the list size.
		if (getSatelliteOperatorList_native(operatorList) == -1) {
			TUtils.logd(TAG, "getSatelliteOperatorList error.");
		} else {
			TUtils.logd(TAG, "== getSatelliteOperatorList == size is "
					+ operatorList.size() + "===========");
		}

		return operatorList;
	}

	/**
	 * operator is passed to native unchanged, and nothing here checks it against
	 * getSatelliteOperatorList.
	 */
	public List getSatelliteListByOperator(int operator) {
		List satelliteList = new ArrayList();
		satelliteList.clear();

		if (getSatelliteListByOperator_native(operator, satelliteList) == -1) {
			TUtils.logd(TAG, "getSatelliteList error.");
		} else {
			TUtils.logd(TAG, "== getSatelliteList == size is "
					+ satelliteList.size() + "===========");
		}

		return satelliteList;
	}

	/**
	 * Unlike the other getters there is no -1 check, so whatever object native returns, null
	 * included, reaches the caller.
	 */
	public SatelliteAntennaInfo getSatelliteAntennaInfo() {
		return getSatelliteAntennaInfo_native();
	}

	public int setSatelliteAntennaInfo(SatelliteAntennaInfo info) {
		int ret = 0;
		ret = setSatelliteAntennaInfo_native(info);
		if (ret == -1) {
			TUtils.logd(TAG, "setSatelliteAntennaInfo error.");
		}
		return ret;
	}

	public List getSatelliteBandFreqList(int band_index) {
		List bandFreqList = new ArrayList();

		bandFreqList.clear();

		if (getSatelliteBandFreqList_native(band_index, bandFreqList) == -1) {
			TUtils.logd(TAG, "getSatelliteBandFreqList error.");
		} else {
			TUtils.logd(TAG, "== getSatelliteBandFreqList == size is "
					+ bandFreqList.size() + "===========");
		}

		return bandFreqList;
	}

	/**
	 * Logs all three arguments before the call, so the log keeps the request even when native
	 * returns -1.
	 */
	public int setSatelliteBandFreq(int band_index, int freq_index, int band_freq) {
		TUtils.logd(TAG, "setSatelliteBandFreq: band_index" + band_index
				+ ",freq_index-" + freq_index + ",band freq-" + band_freq);
		int ret = 0;

		ret = setSatelliteBandFreq_native(band_index, freq_index, band_freq);
		if (ret == -1) {
			TUtils.logd(TAG, "setSatelliteBandFreq error.");
		}

		return ret;
	}

	public int setSatelliteInfo(int satellite_id, SatelliteInfo info) {
		int ret = 0;
		ret = setSatelliteInfo_native(satellite_id, info);

		if (ret == -1) {
			TUtils.logd(TAG, "setSatelliteInfo error.");
		}
		return ret;
	}

	public int getUserSelectedSatelliteId() {
		selected_satellite_id = getUserSelectedSatelliteId_native();
		return selected_satellite_id;
	}

	public int setUserSelectedSatelliteId(int satellite_id) {

		TUtils.logd(TAG, "setUserSelectedSatelliteId:" + satellite_id);
		int ret = 0;
		ret = setUserSelectedSatelliteId_native(satellite_id);

		if (ret == -1) {
			TUtils.logd(TAG, "setUserSelectedSatelliteId error.");
		}
		return ret;
	}

	public List getSearchedSatelliteInfoList() {
		List searchedList = new ArrayList();
		searchedList.clear();

		if (getSearchedSatelliteInfoList_native(searchedList) == -1) {
			TUtils.logd(TAG, "getSearchedSatelliteInfoList error.");
		} else {
			TUtils.logd(TAG, "== getSearchedSatelliteInfoList == size is "
					+ searchedList.size() + "===========");
		}

		return searchedList;
	}

	/**
	 * The three ints are logged and forwarded unchanged. The log joins labels and values with no
	 * separators, so operator 5 and scan mode 1 print as "operator id 5scan mode 1".
	 */
	public int startSatelliteAutoScan(int operatorId, int scanMode,
			int channelMode) {

		TUtils.logd(TAG, "startSatelliteAutoScan: "+ "operator id " + operatorId+ "scan mode " + scanMode+ "channel mode " + channelMode);
		
		int ret = 0;
		ret = startSatelliteAutoScan_native(operatorId, scanMode, channelMode);
		if (ret == -1) {
			TUtils.logd(TAG, "startSatelliteAutoScan error.");
		}
		return ret;
	}

	/**
	 * Same pattern as the auto scan: the parameters are logged and forwarded in the order
	 * satellite id, frequency, symbol rate, polarity, and the native code is returned.
	 */
	public int startSatelliteManualScan(int satelliteId, int freq,
			int symbolRate, int ploarity) {

		TUtils.logd(TAG, "startSatelliteManualScan: "+ "satellite id " + satelliteId+ "freq " + freq+ "symbol rate " + symbolRate+ "pol " + ploarity);

		int ret = 0;
		ret = startSatelliteManualScan_native(satelliteId, freq, symbolRate,
				ploarity);

		if (ret == -1) {
			TUtils.logd(TAG, "startSatelliteManualScan error.");
		}
		return ret;
	}

	/**
	 * Forwards main_frequency to lockSatelliteMainFreq_native and returns its code; a -1 is logged
	 * under the setSatelliteAntennaInfo message text.
	 */
	public int lockSatellite(int main_frequency) {
		int ret = 0;
		ret = lockSatelliteMainFreq_native(main_frequency);
		if (ret == -1) {
			TUtils.logd(TAG, "setSatelliteAntennaInfo error.");
		}
		return ret;
	}

	/**
	 * Each list-taking native below receives the list created by its wrapper, and the wrapper
	 * reads that list's size afterwards for the log.
	 */
	native private int getSatelliteOperatorList_native(List operationList); 

	native private int getSatelliteListByOperator_native(int operator,List satelliteList);

	native private SatelliteAntennaInfo getSatelliteAntennaInfo_native();

	native private int setSatelliteAntennaInfo_native(SatelliteAntennaInfo info);

	native private int getSatelliteBandFreqList_native(int band_index,List band_freq);

	native private int setSatelliteBandFreq_native(int band_index,int freq_index, int freq);

	/**
	 * Public with no wrapper, so callers invoke it directly and get no logging or -1 check; the
	 * same holds for setSearchSeclect_native, isScanning_native and stopScan_native.
	 */
	native public SatelliteInfo getSatelliteInfo_native(int sate_id);

	native private int setSatelliteInfo_native(int sate_id, SatelliteInfo info);

	native private int getUserSelectedSatelliteId_native();

	native private int setUserSelectedSatelliteId_native(int sate_id);

	native private int getSearchedSatelliteInfoList_native(List sate_list);

	native public int setSearchSeclect_native(int sate_id, boolean flag);

	native private int startSatelliteAutoScan_native(int operator, int mode,int channel_mode);

	native private int startSatelliteManualScan_native(int sate_id,int main_frequency, int symbolrate, int polarity);

	native private int lockSatelliteMainFreq_native(int main_frequency);

	native public boolean isScanning_native();

	native public int stopScan_native();
}
