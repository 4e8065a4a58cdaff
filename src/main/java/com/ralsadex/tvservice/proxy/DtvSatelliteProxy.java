/*
 * Adapts the platform satellite API to the tvmanager value objects. Each public method checks the
 * shared static API handle, calls it, and copies the results field by field into SatAntennaInfo,
 * SatInfo, SatBandInfo, SatIdInfo or SatOperatorInfo, turning int codes into enum constants by
 * ordinal. Setters go the other way and flatten enums to ordinals before the call. With no handle,
 * single-value methods return a fixed fallback (null, 0, -1 or false), and list methods return
 * null whenever the native list is empty. Callers reach the single instance through getInstance,
 * and no other state is kept.
 */
package com.ralsadex.tvservice.proxy;

import com.ralsadex.tosapi.dtv.DtvSatelliteApi;
import com.ralsadex.tosapi.model.SatelliteAntennaInfo;
import com.ralsadex.tosapi.model.SatelliteBandInfo;
import com.ralsadex.tosapi.model.SatelliteIdInfo;
import com.ralsadex.tosapi.model.SatelliteInfo;
import com.ralsadex.tosapi.model.SatelliteOperatorInfo;
import com.ralsadex.tvmanager.vo.EnTCL22KHzSwitch;
import com.ralsadex.tvmanager.vo.EnTCLDiseqcInput;
import com.ralsadex.tvmanager.vo.EnTCLLnbFreq;
import com.ralsadex.tvmanager.vo.EnTCLPolarization;
import com.ralsadex.tvmanager.vo.EnTCLSatelliteAntennaType;
import com.ralsadex.tvmanager.vo.EnTCLSatellitePosition;
import com.ralsadex.tvmanager.vo.EnTCLToneBurst;
import com.ralsadex.tvmanager.vo.SatAntennaInfo;
import com.ralsadex.tvmanager.vo.SatBandInfo;
import com.ralsadex.tvmanager.vo.SatIdInfo;
import com.ralsadex.tvmanager.vo.SatInfo;
import com.ralsadex.tvmanager.vo.SatOperatorInfo;

import java.util.ArrayList;
import java.util.List;

import tvos.tv.TUtils;

public class DtvSatelliteProxy {
	
	private static final String TAG = "DtvSatelliteProxy";
	private static DtvSatelliteProxy sInstance;
	/**
	 * Static but assigned in the constructor, so it stays null until the first getInstance call
	 * builds the instance; every method null-checks it before use.
	 */
	private static DtvSatelliteApi dtvSatelliteApi;
	
	private DtvSatelliteProxy() {
		dtvSatelliteApi = DtvSatelliteApi.getInstance();
	}
	
	/**
	 * Double-checked lazy creation: the outer test avoids locking once the instance exists, and
	 * the inner test under the class lock stops two threads that both saw null from each building
	 * one.
	 */
	public static DtvSatelliteProxy getInstance() {
		if (sInstance == null) {
			synchronized (DtvSatelliteProxy.class) {
				if (sInstance == null) {
					sInstance = new DtvSatelliteProxy();
				}
			}
		}
		
		return sInstance;
	}
	
	public SatAntennaInfo getSatelliteAntennaInfo() {
		SatAntennaInfo result = null;
		
		if (dtvSatelliteApi != null) {
			SatelliteAntennaInfo satelliteAntennaInfo = dtvSatelliteApi.getSatelliteAntennaInfo();
			if (satelliteAntennaInfo != null) {
				result = new SatAntennaInfo();
				// The native antenna type is used directly as an index into
				// EnTCLSatelliteAntennaType.values(), so the native code must lie within the
				// enum's range and follow its order; setSatelliteAntennaInfo sends ordinal() back
				// for the reverse trip.
				result.setAntennaType(EnTCLSatelliteAntennaType.values()[satelliteAntennaInfo.getAntennaType()]);
				result.setBandCount(satelliteAntennaInfo.getBandCount());
				result.setCurBandIndex(satelliteAntennaInfo.getCurBandIndex());
				result.setCurBandFreqIndex(satelliteAntennaInfo.getCurBandFreqIndex());
			}
			else {
				TUtils.logd(TAG, "getSatelliteAntennaInfo fail!");
			}
		}
		
		// Null both when the handle is missing and when the API returns no info; only the second
		// case is logged.
		return result;
	}
	
	/**
	 * Returns a raw List of SatBandInfo, or null rather than an empty list, so callers must
	 * null-check before iterating.
	 */
	public List getSatelliteBandFreqList(int bandIndex) {
		List<SatBandInfo> result = new ArrayList<SatBandInfo>();
		List<SatelliteBandInfo> bandInfoList = new ArrayList<SatelliteBandInfo>();
		
		if (dtvSatelliteApi != null) {
			bandInfoList = dtvSatelliteApi.getSatelliteBandFreqList(bandIndex);
		}
		
		// Entries keep native order: two native entries with indexes 0 and 1 become two
		// SatBandInfo objects in that order. With zero entries, including the no-handle case, the
		// empty result is replaced by null.
		if (bandInfoList.size() > 0) {
			for (int i=0; i<bandInfoList.size(); i++) {
				SatBandInfo satBandInfo = new SatBandInfo();
				satBandInfo.setIndex(bandInfoList.get(i).getIndex());
				satBandInfo.setBandFreq(bandInfoList.get(i).getBandFreq());
				result.add(satBandInfo);
			}
		}
		else {
			result = null;
			TUtils.logd(TAG, "==getSatelliteBandFreqList() fail=======");
		}
		
		return result;
	}
	
	public SatInfo getSatelliteInfo(int satelliteId) {
		SatInfo result = null;
		
		if (dtvSatelliteApi != null) {
			// The six enum fields are decoded by ordinal, so each native code must be within the
			// matching enum's range; getSatelliteListByOperator repeats the same mapping per
			// entry.
			SatelliteInfo satelliteInfo = dtvSatelliteApi.getSatelliteInfo_native(satelliteId);
			if (satelliteInfo != null) {
				result = new SatInfo();
				result.setSatelliteId(satelliteInfo.getSatelliteId());
				result.setSatelliteName(satelliteInfo.getSatelliteName());
				result.setSelected(satelliteInfo.getSelectFlg());
				result.setLnbPower(satelliteInfo.getLnbPower());
				result.setPosition(EnTCLSatellitePosition.values()[satelliteInfo.getPosition()]);
				result.setLnbFreqType(EnTCLLnbFreq.values()[satelliteInfo.getlnbFreq()]);
				result.setDiseqcInput(EnTCLDiseqcInput.values()[satelliteInfo.getDiseqcInput()]);
				result.setTone22KHzSwitch(EnTCL22KHzSwitch.values()[satelliteInfo.getTone22KHz()]);
				result.setToneBurst(EnTCLToneBurst.values()[satelliteInfo.getToneBurst()]);
				result.setScanFreq(satelliteInfo.getScanFreq());
				result.setSymbolRate(satelliteInfo.getSymbolRate());
				result.setPolarization(EnTCLPolarization.values()[satelliteInfo.getPolariazation()]);
			}
		}
		
		// Logged on every call, including when the result is null.
		TUtils.logd(TAG, "getSatelliteInfo(" + satelliteId + ")=" + result);
		
		return result;
	}
	
	/**
	 * One SatInfo per native entry in native order, or null when the operator yields no satellites
	 * or no handle exists.
	 */
	public List getSatelliteListByOperator(int operatorId) {
		List<SatInfo> result = new ArrayList<SatInfo>();
		List<SatelliteInfo> satelliteList = new ArrayList<SatelliteInfo>();
		
		if (dtvSatelliteApi != null) {
			satelliteList = dtvSatelliteApi.getSatelliteListByOperator(operatorId);
		}
		
		if (satelliteList.size() > 0) {
			for (int i=0; i<satelliteList.size(); i++) {
				SatInfo satInfo = new SatInfo();
				SatelliteInfo satelliteInfo = satelliteList.get(i);
				satInfo.setSatelliteId(satelliteInfo.getSatelliteId());
				satInfo.setSatelliteName(satelliteInfo.getSatelliteName());
				satInfo.setSelected(satelliteInfo.getSelectFlg());
				satInfo.setLnbPower(satelliteInfo.getLnbPower());
				satInfo.setPosition(EnTCLSatellitePosition.values()[satelliteInfo.getPosition()]);
				satInfo.setLnbFreqType(EnTCLLnbFreq.values()[satelliteInfo.getlnbFreq()]);
				satInfo.setDiseqcInput(EnTCLDiseqcInput.values()[satelliteInfo.getDiseqcInput()]);
				satInfo.setTone22KHzSwitch(EnTCL22KHzSwitch.values()[satelliteInfo.getTone22KHz()]);
				satInfo.setToneBurst(EnTCLToneBurst.values()[satelliteInfo.getToneBurst()]);
				satInfo.setScanFreq(satelliteInfo.getScanFreq());
				satInfo.setSymbolRate(satelliteInfo.getSymbolRate());
				satInfo.setPolarization(EnTCLPolarization.values()[satelliteInfo.getPolariazation()]);
				result.add(satInfo);
			}
		}
		else {
			result = null;
			TUtils.logd(TAG, "==getSatelliteListByOperator() fail=======");
		}
		
		return result;
	}
	
	/**
	 * Maps operator id, network id and name; an empty native list gives null, as with the other
	 * list getters.
	 */
	public List getSatelliteOperatorList() {
		List<SatOperatorInfo> result = new ArrayList<SatOperatorInfo>();
		List<SatelliteOperatorInfo> satelliteOperatorInfoList = new ArrayList<SatelliteOperatorInfo>();
		
		if (dtvSatelliteApi != null) {
			satelliteOperatorInfoList = dtvSatelliteApi.getSatelliteOperatorList();
		}
		
		if (satelliteOperatorInfoList.size() > 0) {
			for (int i=0; i<satelliteOperatorInfoList.size(); i++) {
				SatOperatorInfo satOperatorInfo = new SatOperatorInfo();
				satOperatorInfo.setId(satelliteOperatorInfoList.get(i).getOperatorId());
				satOperatorInfo.setNetworkId(satelliteOperatorInfoList.get(i).getNetworkId());
				satOperatorInfo.setName(satelliteOperatorInfoList.get(i).getOperatorName());
				result.add(satOperatorInfo);
			}
		}
		else {
			result = null;
			TUtils.logd(TAG, "==getSatelliteOperatorList() fail=======");
		}
		
		
		return result;
	}
	
	public List getSearchedSatelliteInfoList() {
		List<SatIdInfo> result = new ArrayList<SatIdInfo>();
		List<SatelliteIdInfo> satelliteIdInfoList = new ArrayList<SatelliteIdInfo>();
		
		if (dtvSatelliteApi != null) {
			satelliteIdInfoList = dtvSatelliteApi.getSearchedSatelliteInfoList();
		}
		
		if (satelliteIdInfoList.size() > 0) {
			// The size is read once here, since the loop body does not change the list.
			int nListSize = satelliteIdInfoList.size();
			for(int i = 0; i < nListSize; i++) {
				SatIdInfo idInfo = new SatIdInfo();
				idInfo.setSatelliteId(satelliteIdInfoList.get(i).getSatelliteId());
				idInfo.setSatelliteName(satelliteIdInfoList.get(i).getSatelliteName());
				result.add(idInfo);
			}
		}
		else {
			result = null;
			TUtils.logd(TAG, "==getSearchedSatelliteInfoList() fail=======");
		}
		
		return result;
	}
	
	/**
	 * Falls back to 0 when no API handle exists.
	 */
	public int getUserSelectedSatelliteId() {
		int result = 0;
		
		if (dtvSatelliteApi != null) {
			result = dtvSatelliteApi.getUserSelectedSatelliteId();
		}
		
		return result;
	}
	
	public boolean isScanning() {
		boolean result = false;
		
		if (dtvSatelliteApi != null) {
			result = dtvSatelliteApi.isScanning_native();
		}
		
		return result;
	}
	
	/**
	 * The frequency is passed through unchanged, and the result is 0 without a handle.
	 */
	public int lockSatellite(int mainFrequency) {
		int result = 0;
		
		if (dtvSatelliteApi != null) {
			result = dtvSatelliteApi.lockSatellite(mainFrequency);
		}
		
		return result;
	}
	
	/**
	 * The argument and its antenna type must be non-null because they are read before the handle
	 * check. The native object is built even without a handle; the method then logs and returns
	 * -1.
	 */
	public int setSatelliteAntennaInfo(SatAntennaInfo tvSatelitAntennaInfo) {
		int result = -1;
		
		SatelliteAntennaInfo info = new SatelliteAntennaInfo();
		info.setAntennaType(tvSatelitAntennaInfo.getAntennaType().ordinal());
		info.setBandCount(tvSatelitAntennaInfo.getBandCount());
		info.setCurBandIndex(tvSatelitAntennaInfo.getCurBandIndex());
		info.setCurBandFreqIndex(tvSatelitAntennaInfo.getCurBandFreqIndex());
		
		if (dtvSatelliteApi != null) {
			result = dtvSatelliteApi.setSatelliteAntennaInfo(info);
		}
		else {
			TUtils.logd(TAG, "setSatelliteAntennaInfo fail!");
		}
		
		return result;
	}
	
	/**
	 * Pass-through with a fallback of 0. setSatelliteAntennaInfo, setSatelliteInfo,
	 * setSearchSeclect and stopScan fall back to -1 instead.
	 */
	public int setSatelliteBandFreq(int bandIndex, int freqIndex, int freq) {
		int result = 0;
		
		if (dtvSatelliteApi != null) {
			result = dtvSatelliteApi.setSatelliteBandFreq(bandIndex, freqIndex, freq);
		}
		
		return result;
	}
	
	/**
	 * Inverse of getSatelliteInfo, with each enum sent back as its ordinal, so every enum field
	 * must be non-null. The satelliteId argument selects the target, and the id inside the object
	 * is copied as well; the two are never compared.
	 */
	public int setSatelliteInfo(int satelliteId, SatInfo satelliteInfo) {
		int result = -1;
		TUtils.logd(TAG, "in setSatelliteInfo info=" + satelliteInfo);
		
		SatelliteInfo info = new SatelliteInfo();
		info.setSatelliteId(satelliteInfo.getSatelliteId());
		info.setSatelliteName(satelliteInfo.getSatelliteName());
		info.setSelectFlg(satelliteInfo.isSelected());
		info.setLnbPower(satelliteInfo.getLnbPower());
		info.setPosition(satelliteInfo.getPosition().ordinal());
		info.setLnbFreq(satelliteInfo.getLnbFreqType().ordinal());
		info.setDiseqcInput(satelliteInfo.getDiseqcInput().ordinal());
		info.setTone22KHz(satelliteInfo.getTone22KHzSwitch().ordinal());
		info.setToneBurst(satelliteInfo.getToneBurst().ordinal());
		info.setScanFreq(satelliteInfo.getScanFreq());
		info.setSymbolRate(satelliteInfo.getSymbolRate());
		info.setPolarization(satelliteInfo.getPolarization().ordinal());
		
		TUtils.logd(TAG, "in setSatelliteInfo satelliteInfo=" + info);
		
		if (dtvSatelliteApi != null) {
			result = dtvSatelliteApi.setSatelliteInfo(satelliteId, info);
		}
		
		return result;
	}
	
	public int setSearchSeclect(int satelliteId, boolean selected) {
		int result = -1;
		
		if (dtvSatelliteApi != null) {
			result = dtvSatelliteApi.setSearchSeclect_native(satelliteId, selected);
		}
		
		return result;
	}
	
	public int setUserSelectedSatelliteId(int satelliteId) {
		int result = 0;
		
		if (dtvSatelliteApi != null) {
			result = dtvSatelliteApi.setUserSelectedSatelliteId(satelliteId);
		}
		
		return result;
	}
	
	/**
	 * Forwards the three scan arguments as given and returns 0 when no handle exists.
	 */
	public int startSatelliteAutoScan(int operatorId, int scanMode, int channelMode) {
		int result = 0;
		
		if (dtvSatelliteApi != null) {
			result = dtvSatelliteApi.startSatelliteAutoScan(operatorId, scanMode, channelMode);
		}
		
		return result;
	}
	
	/**
	 * Forwards the manual-scan values unchanged and returns 0 when no handle exists.
	 */
	public int startSatelliteManualScan(int satelliteId, int freq, int symbolRate, int polarity) {
		int result = 0;
		
		if (dtvSatelliteApi != null) {
			result = dtvSatelliteApi.startSatelliteManualScan(satelliteId, freq, symbolRate, polarity);
		}
		
		return result;
	}
	
	/**
	 * Returns -1 when no handle exists, otherwise the native stop result.
	 */
	public int stopScan() {
		int result = -1;
		
		if (dtvSatelliteApi != null) {
			result = dtvSatelliteApi.stopScan_native();
		}
		
		return result;
	}
}
