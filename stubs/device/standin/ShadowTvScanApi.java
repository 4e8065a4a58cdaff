/*
 * Device stand-in: the TV chip's channel scan behind TvScanApi (Robolectric shadow), over the air in
 * stubs/device/air.properties: the ATV frequencies with a picture and the DTV multiplexes with their
 * services. A started scan moves as the run or test steps it: scanStep tunes the scan's next
 * frequency or multiplex, stores what it finds into the channel databases (ShadowTvChannelApi) and
 * raises the chip's progress event through EventNotify; the step after the last one raises the
 * completion event. An ATV auto scan (mode 1) and a full or fast DTV scan (type 1, 2) first empty
 * the database they fill; an auto update (ATV 13, DTV 5) and a DTV manual scan (3: the multiplex at
 * the set frequency) add what is not stored yet; an ATV manual scan (2) stops at the first picture
 * and holds it until it is saved (once), replaces the current ATV channel or is dropped. Pause and resume
 * raise the DTV scan's new status, stop the scan's last event. reset() reloads the air, with no
 * scan running.
 */
package standin;

import com.ralsadex.tosapi.atv.TvScanApi;
import com.ralsadex.tosapi.listener.EventNotify;
import com.ralsadex.tosapi.model.ChannelInfo;
import com.ralsadex.tosapi.model.DtvScanParams;
import com.ralsadex.tosapi.model.DvbChannelInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

@Implements(TvScanApi.class)
public class ShadowTvScanApi {

    /** The air and the tuner in use, as in air.properties. */
    static final Properties air = new Properties();

    /** The running scan as TvScanModel types it, 0 ATV or 1 DTV; -1 when none runs. */
    private static int scanType = -1;
    private static int mode;
    private static int database;
    private static boolean paused;
    /** What the scan tunes in turn (ATV rows or mux ids) and the position of the next one. */
    private static final List<String> stops = new ArrayList<String>();
    private static int next;
    /** Found by this scan, by service type: 0 ATV, 1 DTV, 2 radio, 3 data. */
    private static final int[] found = new int[4];
    private static int frequencyKHz;
    private static int lastNumber;
    /** The ATV row an ATV manual scan found, until it is saved, replaces or is dropped. */
    private static String pending;

    static {
        reset();
    }

    public static void reset() {
        Seed.load(air, "/air.properties");
        scanType = -1;
        paused = false;
        pending = null;
        ShadowDtvSatelliteApi.load();
    }

    /** Tunes the running scan's next stop; false once the scan is over, paused or not running. */
    public static boolean scanStep() {
        if (scanType < 0 || paused) {
            return false;
        }
        if (next == stops.size()) {
            int type = scanType;
            scanType = -1;
            raise(type, (short) 100, false, 6);
            return false;
        }
        String stop = stops.get(next++);
        if (scanType == 0) {
            tuneAtv(stop);
        } else {
            tuneDtv(stop);
        }
        raise(scanType, progress(), true, 2);
        return true;
    }

    public static void scanToEnd() {
        while (scanStep()) {
            // one stop after the other
        }
    }

    private static short progress() {
        return (short) (next * 100 / (stops.size() + 1));
    }

    private static void raise(int type, short percent, boolean scanning, int dtvStatus) {
        if (type == 1) {
            EventNotify.onDtvScanResult(found[1], found[2], found[3], percent, frequencyKHz,
                    dtvStatus, 100, 100, false);
        } else if (mode == 2) {
            EventNotify.onAtvManualScanEvent(percent, frequencyKHz, (short) found[0],
                    (short) lastNumber, scanning);
        } else {
            EventNotify.onAtvAutoScanEvent(percent, frequencyKHz, (short) found[0],
                    (short) lastNumber, scanning);
        }
    }

    private static int start(int type, int scanMode, int db, List<String> scanStops, boolean empty) {
        scanType = type;
        mode = scanMode;
        database = db;
        paused = false;
        stops.clear();
        stops.addAll(scanStops);
        next = 0;
        Arrays.fill(found, 0);
        if (empty) {
            ShadowTvChannelApi.databases.get(db).clear();
        }
        return 1;
    }

    private static void tuneAtv(String row) {
        String[] values = row.split(",");
        frequencyKHz = Integer.parseInt(values[0]) / 1000;
        found[0]++;
        if (mode == 2) {
            pending = row;
        } else if (!stored(0, Integer.parseInt(values[0]))) {
            ShadowTvChannelApi.addChannel(0, channel(0, "0,0," + row));
        }
    }

    private static void tuneDtv(String muxId) {
        String mux = air.getProperty("dtv.mux." + muxId);
        String[] values = mux.split(",");
        frequencyKHz = Integer.parseInt(values[0]);
        ShadowTvChannelApi.put("mux." + muxId, mux);
        for (int n = 0; air.containsKey("dtv.service." + muxId + "." + n); n++) {
            String[] service = air.getProperty("dtv.service." + muxId + "." + n).split(",");
            found[Integer.parseInt(service[1])]++;
            if (!stored(database, Integer.parseInt(service[0]))) {
                ShadowTvChannelApi.addChannel(database, channel(database, service[1] + ",0,"
                        + frequencyKHz * 1000 + "," + service[2] + "," + service[0] + "," + values[6]
                        + "," + values[5] + "," + muxId + "," + values[7]));
            }
        }
    }

    /** Whether the database holds the service id (digital) or the frequency (analog). */
    private static boolean stored(int db, int key) {
        for (ChannelInfo channel : ShadowTvChannelApi.databases.get(db)) {
            if ((channel instanceof DvbChannelInfo ? ((DvbChannelInfo) channel).getServiceID()
                    : channel.getFrequency()) == key) {
                return true;
            }
        }
        return false;
    }

    /** A channel row with a new id and the database's next number in front of the rest. */
    private static String channel(int db, String rest) {
        int id = 0;
        int number = 0;
        for (List<ChannelInfo> channels : ShadowTvChannelApi.databases) {
            for (ChannelInfo channel : channels) {
                id = Math.max(id, channel.getChannelId());
            }
        }
        for (ChannelInfo channel : ShadowTvChannelApi.databases.get(db)) {
            number = Math.max(number, channel.getChannelNumber());
        }
        lastNumber = number + 1;
        return (id + 1) + "," + lastNumber + "," + rest;
    }

    private static int value(DtvScanParams params, String name) {
        try {
            Field field = DtvScanParams.class.getDeclaredField(name);
            field.setAccessible(true);
            return ((Number) field.get(params)).intValue();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    protected static int startAtvScan_native(int mode, int freqFrom, int freqTo) {
        List<String> rows = new ArrayList<String>();
        for (int n = 0; air.containsKey("atv." + n); n++) {
            String row = air.getProperty("atv." + n);
            int frequency = Integer.parseInt(row.split(",")[0]);
            if (frequency >= freqFrom && frequency <= freqTo && (mode != 2 || rows.isEmpty())) {
                rows.add(row);
            }
        }
        return start(0, mode, 0, rows, mode == 1);
    }

    /** The multiplexes of the scan's antenna type in its range, or at its frequency (type 3). */
    @Implementation
    protected static int startDtvScan_native(DtvScanParams params) {
        int type = value(params, "scanType");
        List<String> muxes = new ArrayList<String>();
        for (int id = 1; air.containsKey("dtv.mux." + id); id++) {
            String[] mux = air.getProperty("dtv.mux." + id).split(",");
            int frequency = Integer.parseInt(mux[0]);
            boolean inScan = type == 3 ? frequency == value(params, "frequency")
                    : frequency >= value(params, "scanFreqFrom") && frequency <= value(params, "scanFreqTo");
            if (Integer.parseInt(mux[7]) == params.getAntennaType() && inScan) {
                muxes.add(String.valueOf(id));
            }
        }
        return start(1, type, params.getAntennaType() + 1, muxes, type == 1 || type == 2);
    }

    @Implementation
    protected static int pauseDtvScan_native(DtvScanParams params) {
        return hold(true);
    }

    @Implementation
    protected static int resumeDtvScan_native(DtvScanParams params) {
        return hold(false);
    }

    private static int hold(boolean pause) {
        if (scanType != 1 || paused == pause) {
            return -1;
        }
        paused = pause;
        raise(1, progress(), true, pause ? 3 : 2);
        return 1;
    }

    @Implementation
    protected static int stopScan_native(int type) {
        if (scanType != type) {
            return -1;
        }
        scanType = -1;
        paused = false;
        raise(type, progress(), false, 4);
        return 1;
    }

    /** A paused scan still runs. */
    @Implementation
    protected static boolean isScanning_native() {
        return scanType >= 0;
    }

    @Implementation
    protected static boolean atvSaveProgram_native() {
        if (pending == null) {
            return false;
        }
        if (!stored(0, Integer.parseInt(pending.split(",")[0]))) {
            ShadowTvChannelApi.addChannel(0, channel(0, "0,0," + pending));
        }
        return stored();
    }

    @Implementation
    protected static boolean atvReplaceProgram_native() {
        ChannelInfo current = ShadowTvChannelApi.channel(ShadowTvChannelApi.number("current.0"));
        if (pending == null || current == null) {
            return false;
        }
        ShadowTvChannelApi.fill(current, new String[] {"frequency", "serviceName"}, pending);
        return stored();
    }

    @Implementation
    protected static boolean atvCancelSaveProgram_native() {
        boolean held = pending != null;
        pending = null;
        return held;
    }

    /** The held program is stored; the chip reports its changed channel database. */
    private static boolean stored() {
        pending = null;
        EventNotify.notifyChannelUpdated(0, 0, 0);
        return true;
    }

    /** Moves the current ATV channel one step up (0) or down (1) from the frequency. */
    @Implementation
    protected static void startAtvFineTune_native(int frequency, int direction) {
        ChannelInfo current = ShadowTvChannelApi.channel(ShadowTvChannelApi.number("current.0"));
        int step = Integer.parseInt(air.getProperty("atv.fineTuneStep"));
        if (current != null) {
            ShadowTvChannelApi.fill(current, new String[] {"frequency"},
                    String.valueOf(frequency + (direction == 0 ? step : direction == 1 ? -step : 0)));
        }
    }
}
