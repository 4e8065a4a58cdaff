/*
 * Device stand-in: the TV chip's satellite setup behind DtvSatelliteApi (Robolectric shadow), plain
 * state seeded from stubs/device/air.properties (reloaded by ShadowTvScanApi.reset): the operators
 * and their satellites, the antenna and its band frequencies, the user's satellite. A satellite
 * search, auto (the operator's satellites selected for search) or manual (one satellite), makes the
 * searched list, and the chip scans until it is stopped. Failures give -1.
 */
package standin;

import com.ralsadex.tosapi.dtv.DtvSatelliteApi;
import com.ralsadex.tosapi.model.SatelliteAntennaInfo;
import com.ralsadex.tosapi.model.SatelliteBandInfo;
import com.ralsadex.tosapi.model.SatelliteIdInfo;
import com.ralsadex.tosapi.model.SatelliteInfo;
import com.ralsadex.tosapi.model.SatelliteOperatorInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@Implements(DtvSatelliteApi.class)
public class ShadowDtvSatelliteApi {

    private static final Map<Integer, SatelliteInfo> satellites =
            new LinkedHashMap<Integer, SatelliteInfo>();
    private static final Map<Integer, Integer> operators = new LinkedHashMap<Integer, Integer>();
    private static final List<Integer> searched = new ArrayList<Integer>();
    private static SatelliteAntennaInfo antenna;
    private static boolean scanning;

    static void load() {
        satellites.clear();
        searched.clear();
        scanning = false;
        for (int id = 1; ShadowTvScanApi.air.containsKey("satellite." + id); id++) {
            String[] values = ShadowTvScanApi.air.getProperty("satellite." + id).split(",");
            SatelliteInfo satellite = new SatelliteInfo();
            satellite.setSatelliteId(id);
            satellite.setSatelliteName(values[1]);
            satellite.setSelectFlg(Boolean.parseBoolean(values[2]));
            satellite.setLnbPower(Boolean.parseBoolean(values[3]));
            satellite.setPosition(Integer.parseInt(values[4]));
            satellite.setLnbFreq(Integer.parseInt(values[5]));
            satellite.setDiseqcInput(Integer.parseInt(values[6]));
            satellite.setTone22KHz(Integer.parseInt(values[7]));
            satellite.setToneBurst(Integer.parseInt(values[8]));
            satellite.setScanFreq(Integer.parseInt(values[9]));
            satellite.setSymbolRate(Integer.parseInt(values[10]));
            satellite.setPolarization(Integer.parseInt(values[11]));
            satellites.put(id, satellite);
            operators.put(id, Integer.parseInt(values[0]));
        }
        antenna = ShadowTvChannelApi.fill(new SatelliteAntennaInfo(), new String[] {"antennaType",
                "bandCount", "curBandIndex", "curBandFreqIndex"},
                ShadowTvScanApi.air.getProperty("satellite.antenna"));
    }

    private static int search(List<Integer> ids) {
        searched.clear();
        searched.addAll(ids);
        scanning = !ids.isEmpty();
        return scanning ? 0 : -1;
    }

    @Implementation
    protected int getSatelliteOperatorList_native(List operationList) {
        for (int n = 0; ShadowTvScanApi.air.containsKey("satellite.operator." + n); n++) {
            operationList.add(ShadowTvChannelApi.fill(new SatelliteOperatorInfo(), new String[] {
                    "operatorId", "networkId", "operatorName"},
                    ShadowTvScanApi.air.getProperty("satellite.operator." + n)));
        }
        return 0;
    }

    @Implementation
    protected int getSatelliteListByOperator_native(int operator, List satelliteList) {
        for (int id : satellites.keySet()) {
            if (operators.get(id) == operator) {
                satelliteList.add(ShadowTvChannelApi.copy(satellites.get(id)));
            }
        }
        return 0;
    }

    @Implementation
    protected SatelliteAntennaInfo getSatelliteAntennaInfo_native() {
        return ShadowTvChannelApi.copy(antenna);
    }

    @Implementation
    protected int setSatelliteAntennaInfo_native(SatelliteAntennaInfo info) {
        antenna = ShadowTvChannelApi.copy(info);
        return 0;
    }

    @Implementation
    protected int getSatelliteBandFreqList_native(int band_index, List band_freq) {
        String band = ShadowTvScanApi.air.getProperty("satellite.band." + band_index);
        if (band == null) {
            return -1;
        }
        String[] frequencies = band.split(",");
        for (int i = 0; i < frequencies.length; i++) {
            band_freq.add(ShadowTvChannelApi.fill(new SatelliteBandInfo(), new String[] {"index",
                    "bandFreq"}, i + "," + frequencies[i]));
        }
        return 0;
    }

    @Implementation
    protected int setSatelliteBandFreq_native(int band_index, int freq_index, int freq) {
        String band = ShadowTvScanApi.air.getProperty("satellite.band." + band_index);
        if (band == null || freq_index < 0 || freq_index >= band.split(",").length) {
            return -1;
        }
        String[] frequencies = band.split(",");
        frequencies[freq_index] = String.valueOf(freq);
        ShadowTvScanApi.air.setProperty("satellite.band." + band_index,
                String.join(",", frequencies));
        return 0;
    }

    @Implementation
    protected SatelliteInfo getSatelliteInfo_native(int sate_id) {
        SatelliteInfo satellite = satellites.get(sate_id);
        return satellite == null ? null : ShadowTvChannelApi.copy(satellite);
    }

    @Implementation
    protected int setSatelliteInfo_native(int sate_id, SatelliteInfo info) {
        if (!satellites.containsKey(sate_id)) {
            return -1;
        }
        satellites.put(sate_id, ShadowTvChannelApi.copy(info));
        return 0;
    }

    @Implementation
    protected int getUserSelectedSatelliteId_native() {
        return Integer.parseInt(ShadowTvScanApi.air.getProperty("satellite.user"));
    }

    @Implementation
    protected int setUserSelectedSatelliteId_native(int sate_id) {
        ShadowTvScanApi.air.setProperty("satellite.user", String.valueOf(sate_id));
        return 0;
    }

    @Implementation
    protected int getSearchedSatelliteInfoList_native(List sate_list) {
        for (int id : searched) {
            sate_list.add(ShadowTvChannelApi.fill(new SatelliteIdInfo(), new String[] {"satelliteId",
                    "satelliteName"}, id + "," + satellites.get(id).getSatelliteName()));
        }
        return 0;
    }

    @Implementation
    protected int setSearchSeclect_native(int sate_id, boolean flag) {
        if (!satellites.containsKey(sate_id)) {
            return -1;
        }
        satellites.get(sate_id).setSelectFlg(flag);
        return 0;
    }

    @Implementation
    protected int startSatelliteAutoScan_native(int operator, int mode, int channel_mode) {
        List<Integer> ids = new ArrayList<Integer>();
        for (int id : satellites.keySet()) {
            if (operators.get(id) == operator && satellites.get(id).getSelectFlg()) {
                ids.add(id);
            }
        }
        return search(ids);
    }

    @Implementation
    protected int startSatelliteManualScan_native(int sate_id, int main_frequency, int symbolrate,
            int polarity) {
        List<Integer> ids = new ArrayList<Integer>();
        if (satellites.containsKey(sate_id)) {
            ids.add(sate_id);
        }
        return search(ids);
    }

    /** Locks when a satellite's transponder sits on the main frequency. */
    @Implementation
    protected int lockSatelliteMainFreq_native(int main_frequency) {
        for (SatelliteInfo satellite : satellites.values()) {
            if (satellite.getScanFreq() == main_frequency) {
                return 0;
            }
        }
        return -1;
    }

    @Implementation
    protected boolean isScanning_native() {
        return scanning;
    }

    @Implementation
    protected int stopScan_native() {
        scanning = false;
        return 0;
    }
}
