/*
 * Runs the scan manager's ATV and DTV scans and the satellite proxy, and checks the results two
 * ways: status messages delivered to a handler registered under key 1 on TManager, and channel
 * lists read back through TTvChannelManager. A scan advances only when the test steps it or runs
 * it to its end through ShadowTvScanApi, so each test decides when events fire, then drains the
 * loopers twice because events cross from the event register's thread to the main thread. Setup
 * and teardown both restore the seeded data and channel lists, and the handler is removed in
 * teardown so later tests receive no stray messages.
 */
package com.ralsadex.tvmanager;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;

import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tvmanager.vo.AtvScanResult;
import com.ralsadex.tvmanager.vo.DtvScanOption;
import com.ralsadex.tvmanager.vo.EnTCLChanelListType;
import com.ralsadex.tvmanager.vo.ProgramInfo;
import com.ralsadex.tvmanager.vo.SatAntennaInfo;
import com.ralsadex.tvmanager.vo.SatBandInfo;
import com.ralsadex.tvmanager.vo.SatIdInfo;
import com.ralsadex.tvmanager.vo.SatInfo;
import com.ralsadex.tvmanager.vo.SatOperatorInfo;
import com.ralsadex.tvservice.proxy.DtvSatelliteProxy;
import com.ralsadex.tvservice.proxy.TvScanProxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import standin.ShadowTvChannelApi;
import standin.ShadowTvScanApi;
import tvos.tv.TManager;

import static com.ralsadex.tvmanager.vo.EnTCL22KHzSwitch.*;
import static com.ralsadex.tvmanager.vo.EnTCLCabConstelType.*;
import static com.ralsadex.tvmanager.vo.EnTCLCallBackTvScanMsg.*;
import static com.ralsadex.tvmanager.vo.EnTCLChanelListType.*;
import static com.ralsadex.tvmanager.vo.EnTCLDiseqcInput.*;
import static com.ralsadex.tvmanager.vo.EnTCLDtvScanStatus.*;
import static com.ralsadex.tvmanager.vo.EnTCLFineTuneMode.*;
import static com.ralsadex.tvmanager.vo.EnTCLLnbFreq.*;
import static com.ralsadex.tvmanager.vo.EnTCLMemberServiceType.*;
import static com.ralsadex.tvmanager.vo.EnTCLPolarization.*;
import static com.ralsadex.tvmanager.vo.EnTCLSatelliteAntennaType.*;
import static com.ralsadex.tvmanager.vo.EnTCLSatellitePosition.*;
import static com.ralsadex.tvmanager.vo.EnTCLToneBurst.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The scan jobs after the program's start, over the stand-in's air, as TV apps receive them. */
@RunWith(RobolectricTestRunner.class)
public class TTvScanManagerTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Copies of each delivered message, in arrival order; the looper recycles the original after
     * dispatch, so the callback stores Message.obtain(msg) rather than msg itself.
     */
    private final List<Message> messages = new ArrayList<Message>();
    /**
     * The callback returns the result of add, true, which marks each message as handled.
     */
    private final Handler handler =
            new Handler(Looper.getMainLooper(), msg -> messages.add(Message.obtain(msg)));
    private TTvScanManager scans;
    private TTvChannelManager channels;
    /**
     * Shared by setup and dtvScan; after a field changes it is passed to dtvSetScanOption again.
     */
    private final DtvScanOption option = new DtvScanOption();

    /** Back to the seeded air and channels, before and after each test. */
    private static void seeded() {
        // Drains pending events before the reset so they land on the old data rather than on the
        // restored data.
        idle();
        ShadowTvScanApi.reset();
        ShadowTvChannelApi.reset();
        TvChannelApi.getInstance().initChannelLists();
    }

    @Before
    public void started() {
        seeded();
        scans = TTvScanManager.getInstance(app);
        channels = TTvChannelManager.getInstance(app);
        option.setCabConstelType(EN_TCL_CAB_CONSTEL_64QAM);
        scans.dtvSetScanOption(option);
        // Registered last, after the scan option is set, under key 1; teardown removes the same
        // key.
        TManager.getInstance(app).innerAddHandler(handler, 1);
    }

    @After
    public void stop() {
        // Removed before the drain in seeded, so events still queued from this test are not added
        // to messages.
        TManager.getInstance(app).innerRemoveHandler(handler, 1);
        seeded();
    }

    /** The event register's thread hands on to the main thread: both run out, twice. */
    private static void idle() {
        // Within one pass the main looper may be idled before the register's thread posts to it;
        // the second pass delivers that message.
        for (int pass = 0; pass < 2; pass++) {
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                shadowOf(looper).idle();
            }
        }
    }

    private void scanToEnd() {
        ShadowTvScanApi.scanToEnd();
        idle();
    }

    private Message last() {
        // Throws IndexOutOfBoundsException if no message has arrived; every caller runs a scan to
        // its end first.
        return messages.get(messages.size() - 1);
    }

    /**
     * Same joining as the channel test, but for the given list type and skip choice.
     */
    private String names(EnTCLChanelListType type, boolean includeSkip) {
        StringBuilder names = new StringBuilder();
        for (Object program : channels.getChannelList(type, includeSkip)) {
            names.append(names.length() > 0 ? "," : "").append(((ProgramInfo) program).programName);
        }
        return names.toString();
    }

    @Test
    public void atvScan() {
        scans.startAtvAutoScanForAu(45000000, 60000000, true);
        // Reports scanning straight after the start, before any step has run.
        assertTrue(scans.isScanning());
        scanToEnd();
        // The 45 to 60 MHz scan leaves the unskipped analogue list as seeded.
        assertEquals("ATV One,ATV Two", names(EN_CHANNEL_ANALOGUE, false));

        scans.startAtvAutoScan(45000000, 180000000);
        scanToEnd();
        // The last message carries the final AtvScanResult: 100 percent, four channels found, no
        // longer scanning.
        AtvScanResult result = (AtvScanResult) last().obj;
        assertEquals(EN_TCL_ATV_AUTO_SCAN_STATUS.ordinal(), last().what);
        assertEquals(100, result.percent);
        assertEquals(4, result.scannedChannelNum);
        assertFalse(result.isScaning);
        assertFalse(scans.isScanning());
        // ATV Three, skipped in the seeded list, now shows among unskipped programs, next to the
        // new ATV Four.
        assertEquals("ATV One,ATV Two,ATV Three,ATV Four", names(EN_CHANNEL_ANALOGUE, false));

        scans.startAtvManualScan(180000000, 400000000);
        scanToEnd();
        assertEquals(EN_TCL_ATV_MANUAL_SCAN_STATUS.ordinal(), last().what);
        // The manual scan stops on its first find, reported as 183250 kHz, which is 183250000 Hz
        // in the frequency checks below.
        assertEquals(183250, ((AtvScanResult) last().obj).frequencyKHz);
        assertTrue(scans.atvSaveProgram());
        // A second save returns false, so one found channel can be saved once.
        assertFalse(scans.atvSaveProgram());
        channels.selectProgram(2, EN_TCL_ATV);
        scans.startAtvManualScan(180000000, 400000000);
        scanToEnd();
        // Replace writes the found channel onto the current program, ATV Two, selected just above.
        assertTrue(scans.atvReplaceProgram());
        assertEquals(183250000, channels.atvGetCurrentFrequency());
        scans.startAtvFineTune(183250000, EN_TCL_DOWN);
        // Fine tuning down from 183250000 Hz moves the current frequency by 62500 Hz, to
        // 183187500.
        assertEquals(183187500, channels.atvGetCurrentFrequency());
        scans.startAtvManualScan(180000000, 400000000);
        scanToEnd();
        assertTrue(scans.atvCancelSaveProgram());

        scans.atvAutoUpdateSan();
        scanToEnd();
        // The expected order, with ATV Five twice, follows from the saves, replace and cancel
        // earlier in this test, so it must change with them.
        assertEquals("ATV One,ATV Five,ATV Three,ATV Four,ATV Five,ATV Two",
                names(EN_CHANNEL_ANALOGUE, false));
    }

    @Test
    public void dtvScan() {
        scans.dtvAutoUpdateSan();
        scanToEnd();
        assertEquals(EN_TCL_DTV_SCAN_STATUS.ordinal(), last().what);
        Bundle result = last().getData();
        // Results come in the message's data bundle: scan status, percent, per-type service counts
        // and the antenna type.
        assertEquals(EN_TCL_COMPLETE.ordinal(), result.getInt("scanstatus"));
        assertEquals(100, result.getInt("percent"));
        assertEquals(5, result.getInt("dtvSrvCount"));
        assertEquals(2, result.getInt("radioSrvCount"));
        assertEquals(1, result.getInt("dataSrvCount"));
        assertFalse(result.getBoolean("isOperatorScanning"));
        assertEquals(0, result.getByte("antennaType"));
        // Weather, Jazz FM and Guide are added, while Shopping, skipped as seeded, stays out of
        // this unskipped list.
        assertEquals("News HD,Movies,Sport Plus,City Radio,Weather,Jazz FM,Guide,ATV One,ATV Two",
                names(EN_CHANNEL_ALL, false));

        scans.dtvFullScan();
        scanToEnd();
        // After a full scan Shopping shows among unskipped programs, and the current program is
        // still News HD.
        assertEquals("News HD,Movies,Sport Plus,City Radio,Shopping,Weather,Jazz FM,Guide,ATV One,ATV Two",
                names(EN_CHANNEL_ALL, false));
        assertEquals("News HD", channels.getCurrentProgramInfo().programName);

        assertTrue(scans.setTunerMode(TTvScanManager.TUNER_DVBT));
        assertEquals(TTvScanManager.TUNER_DVBT, scans.getTunerMode());
        // Changed on the shared option and passed in again so the manual scan uses it.
        option.setFreq(546000);
        scans.dtvSetScanOption(option);
        scans.dtvManualScan();
        scanToEnd();
        assertEquals(2, last().getData().getByte("antennaType"));
        // The DVB-T manual scan leaves Terra One and Terra Two as the only digital programs; the
        // analogue ones stay.
        assertEquals("Terra One,Terra Two,ATV One,ATV Two", names(EN_CHANNEL_ALL, false));
    }

    @Test
    public void listsReloadAtTheEndOfAScan() {
        scans.startAtvAutoScan(45000000, 180000000);
        for (int stop = 0; stop < 4; stop++) {
            // Four steps give four status messages, but the analogue list only changes once the
            // scan is run to its end.
            assertTrue(ShadowTvScanApi.scanStep());
        }
        idle();
        assertEquals(4, messages.size());
        assertEquals("ATV One,ATV Two", names(EN_CHANNEL_ANALOGUE, false));
        scanToEnd();
        assertEquals("ATV One,ATV Two,ATV Three,ATV Four", names(EN_CHANNEL_ANALOGUE, false));
    }

    @Test
    public void pauseResumeAndStopState() {
        scans.dtvFastScan();
        ShadowTvScanApi.scanStep();
        scans.dtvPauseScan();
        // While paused a step is refused, yet isScanning still reports true.
        assertFalse(ShadowTvScanApi.scanStep());
        assertTrue(scans.isScanning());
        scans.dtvResumeScan();
        assertTrue(ShadowTvScanApi.scanStep());
        scans.dtvCancelAllScan();
        assertFalse(scans.isScanning());
        assertEquals(TvScanProxy.STATE_CANCEL, scans.getScanState());
        idle();
        List<Integer> statuses = new ArrayList<Integer>();
        for (Message message : messages) {
            // getInt gives 0 for a message whose bundle lacks scanstatus, which would show up in
            // this list.
            statuses.add(message.getData().getInt("scanstatus"));
        }
        // One status per event in this test, in the order they were raised.
        assertEquals("[2, 3, 2, 2, 4]", statuses.toString());

        scans.startAtvManualScan(45000000, 60000000);
        assertEquals(TvScanProxy.STATE_SCANNING, scans.getScanState());
        scans.endAtvManualScan();
        // Ending a manual scan leaves the state at cancel, the same as cancelling a DTV scan.
        assertEquals(TvScanProxy.STATE_CANCEL, scans.getScanState());
        scans.dtvFullScan();
        scanToEnd();
        assertEquals(TvScanProxy.STATE_COMPLETED, scans.getScanState());
    }

    @Test
    public void satelliteSetup() {
        DtvSatelliteProxy satellites = DtvSatelliteProxy.getInstance();
        SatOperatorInfo operator = (SatOperatorInfo) satellites.getSatelliteOperatorList().get(0);
        assertEquals("Orbit Plus", operator.getName());
        // The first operator's id lists two satellites.
        assertEquals(2, satellites.getSatelliteListByOperator(operator.getId()).size());
        assertEquals(0, satellites.setSatelliteBandFreq(0, 1, 1680));
        // Band index 1 of satellite 0 reads back the frequency set just above.
        assertEquals(1680, ((SatBandInfo) satellites.getSatelliteBandFreqList(0).get(1)).getBandFreq());
        satellites.setUserSelectedSatelliteId(2);
        assertEquals(2, satellites.getUserSelectedSatelliteId());

        // Null, not empty, before any search has run.
        assertNull(satellites.getSearchedSatelliteInfoList());
        // Marks satellite 2 for searching before the auto scan.
        satellites.setSearchSeclect(2, true);
        assertEquals(0, satellites.startSatelliteAutoScan(operator.getId(), 0, 0));
        assertTrue(satellites.isScanning());
        assertEquals(2, satellites.getSearchedSatelliteInfoList().size());
        satellites.stopScan();
        assertFalse(satellites.isScanning());
        assertEquals(0, satellites.startSatelliteManualScan(2, 11362, 22000,
                EN_TCL_SATELLITE_POLARIZE_VERTICAL.ordinal()));
        assertEquals("Orbit 19E",
                ((SatIdInfo) satellites.getSearchedSatelliteInfoList().get(0)).getSatelliteName());
        assertEquals(0, satellites.lockSatellite(11362));
        // Locking succeeds with the value given to the manual scan and returns -1 for one that
        // scan did not use.
        assertEquals(-1, satellites.lockSatellite(12000));
    }

    @Test
    public void satelliteConversionsBothWays() {
        DtvSatelliteProxy satellites = DtvSatelliteProxy.getInstance();
        SatInfo satellite = satellites.getSatelliteInfo(2);
        assertEquals(EN_TCL_SATELLITE_POSITION_B, satellite.getPosition());
        assertEquals(EN_TCL_SATELLITE_LNB_FREQ_10600, satellite.getLnbFreqType());
        assertEquals(EN_TCL_SATELLITE_DISEQC_COM_2, satellite.getDiseqcInput());
        assertEquals(EN_TCL_SATELLITE_22K_ON, satellite.getTone22KHzSwitch());
        assertEquals(EN_TCL_SATELLITE_TONE_BURST_B, satellite.getToneBurst());
        assertEquals(EN_TCL_SATELLITE_POLARIZE_VERTICAL, satellite.getPolarization());
        satellite.setPolarization(EN_TCL_SATELLITE_POLARIZE_HORIZONTAL);
        satellite.setDiseqcInput(EN_TCL_SATELLITE_DISEQC_COM_4);
        satellite.setSymbolRate(27500);
        assertEquals(0, satellites.setSatelliteInfo(2, satellite));
        // Satellite 2 is read back as entry 1 of operator 7's list, with the changed fields stored
        // and its name unchanged.
        SatInfo stored = (SatInfo) satellites.getSatelliteListByOperator(7).get(1);
        assertEquals(EN_TCL_SATELLITE_POLARIZE_HORIZONTAL, stored.getPolarization());
        assertEquals(EN_TCL_SATELLITE_DISEQC_COM_4, stored.getDiseqcInput());
        assertEquals(27500, stored.getSymbolRate());
        assertEquals("Orbit 19E", stored.getSatelliteName());

        SatAntennaInfo antenna = satellites.getSatelliteAntennaInfo();
        assertEquals(EN_TCL_SATELLITE_ANTENNA_SINGLE_CABLE, antenna.getAntennaType());
        assertEquals(2, antenna.getBandCount());
        Parcel parcel = Parcel.obtain();
        antenna.writeToParcel(parcel, 0);
        // Rewinds the parcel so reading starts at the written data; without it createFromParcel
        // would read from the end.
        parcel.setDataPosition(0);
        assertEquals(2, ((SatAntennaInfo) SatAntennaInfo.CREATOR.createFromParcel(parcel)).getBandCount());
        antenna.setCurBandIndex(1);
        antenna.setAntennaType(EN_TCL_SATELLITE_ANTENNA_MOTOR);
        // 0 is the success code; the current band index and antenna type read back as set.
        assertEquals(0, satellites.setSatelliteAntennaInfo(antenna));
        assertEquals(1, satellites.getSatelliteAntennaInfo().getCurBandIndex());
        assertEquals(EN_TCL_SATELLITE_ANTENNA_MOTOR,
                satellites.getSatelliteAntennaInfo().getAntennaType());
    }
}
