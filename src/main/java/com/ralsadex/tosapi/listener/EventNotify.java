/*
 * Keeps static listener lists, one per kind of chip event, plus a map of lists keyed by event
 * type, and fans each incoming call out to the matching list. Registration goes through add, which
 * skips null and listeners already present. Delivery first takes a copy of the list under the
 * class lock, then calls each listener outside the lock. Most entry points wrap their arguments in
 * one model event object and hand that same instance to every listener; the rest pass raw ints or
 * nothing. The lists and the map are shared static state, and every access to them holds the
 * EventNotify class monitor.
 */
package com.ralsadex.tosapi.listener;

import android.content.Context;

import com.ralsadex.tosapi.model.AtvScanEvent;
import com.ralsadex.tosapi.model.BookingRemindEvent;
import com.ralsadex.tosapi.model.ChannelUpdateEvent;
import com.ralsadex.tosapi.model.DtvEpgUpdateEvent;
import com.ralsadex.tosapi.model.DtvScanResult;
import com.ralsadex.tosapi.model.InputSignalEvent;
import com.ralsadex.tosapi.model.OutputSignalEvent;
import com.ralsadex.tosapi.model.SourceSwitchEvent;
import com.ralsadex.tosapi.model.SvcTxtEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Java side the TV chip calls into. It keeps the registered listeners of each kind and hands
 * each event to all of them in registration order; a listener registered again for the same kind
 * is kept once, so it never gets an event twice. Every static on..., notify... and nfy... method
 * below is an entry point the chip calls with the event's values; onEventNotify also carries the
 * typed events raised from Java (24: program changed).
 */
public class EventNotify {

    /**
     * Listener of typed events, registered per event type.
     */
    public interface EventLisener {
        /**
         * Receives the five ints of onEventNotify by position: type stays type, event gets arg1,
         * arg1 gets arg2, dev gets arg3 and hdmiPort gets arg4.
         */
        void onEvent(int type, int event, int arg1, int dev, int hdmiPort);
    }

    private static Context mContext;

    /**
     * Holds one list per event type, created on the first registration for that type; a type never
     * registered has no entry, and onEventNotify treats it as an empty list.
     */
    private static final Map<Integer, List<EventLisener>> typedEventListeners =
            new HashMap<Integer, List<EventLisener>>();
    /**
     * Every OnDtvChannelListener kept here receives four kinds of calls: channel updates, channel
     * block, service-context messages and booking reminders.
     */
    private static final List<OnDtvChannelListener> dtvChannelListeners =
            new ArrayList<OnDtvChannelListener>();
    private static final List<OnAtvPlayerEventListener> atvPlayerListeners =
            new ArrayList<OnAtvPlayerEventListener>();
    private static final List<OnInputSourceSwitchListener> sourceSwitchListeners =
            new ArrayList<OnInputSourceSwitchListener>();
    private static final List<OnTvFunctionListener> functionListeners =
            new ArrayList<OnTvFunctionListener>();
    private static final List<OnTOTUpdateListener> totUpdateListeners =
            new ArrayList<OnTOTUpdateListener>();
    private static final List<OnAudioLanguageListener> audioLangListeners =
            new ArrayList<OnAudioLanguageListener>();
    private static final List<OnDtvEpgUpdateListener> dtvEpgUpdateListeners =
            new ArrayList<OnDtvEpgUpdateListener>();
    private static final List<OnDtvPvrListener> dtvPvrListeners =
            new ArrayList<OnDtvPvrListener>();
    private static final List<OnTtxNewsflashListener> ttxNewsflashListeners =
            new ArrayList<OnTtxNewsflashListener>();
    private static final List<OnTvCecListener> tvCecListeners =
            new ArrayList<OnTvCecListener>();
    private static final List<OnAtvScanEventListener> atvScanListeners =
            new ArrayList<OnAtvScanEventListener>();
    private static final List<OnDtvScanEventListener> dtvScanListeners =
            new ArrayList<OnDtvScanEventListener>();

    public static void setContext(Context context) {
        mContext = context;
    }

    /**
     * Appends, so delivery order is registration order. A duplicate is found by List.contains,
     * which compares with equals. This method and listeners both hold the EventNotify class
     * monitor, the same one registerTypedEventListener and onEventNotify use.
     */
    private static synchronized <T> void add(List<T> list, T listener) {
        if (listener != null && !list.contains(listener)) {
            list.add(listener);
        }
    }

    /**
     * A copy, so a listener may register further listeners while an event is handed out.
     */
    private static synchronized <T> List<T> listeners(List<T> list) {
        // Delivery iterates this copy without the lock, so a listener registered during delivery
        // first receives the next event, not the current one.
        return new ArrayList<T>(list);
    }

    /**
     * The lookup, the creation of a missing list and the add all run under one class lock, so two
     * threads registering the first listeners for a type cannot create two lists and lose one.
     * Example: registering A, then B, then A again for type 24 leaves the list [A, B].
     */
    public static synchronized void registerTypedEventListener(int type, EventLisener listener) {
        List<EventLisener> list = typedEventListeners.get(type);
        if (list == null) {
            list = new ArrayList<EventLisener>();
            typedEventListeners.put(type, list);
        }
        add(list, listener);
    }

    public static void registerDtvChannelListener(OnDtvChannelListener listener) {
        add(dtvChannelListeners, listener);
    }

    public static void registerAtvPlayerListener(OnAtvPlayerEventListener listener) {
        add(atvPlayerListeners, listener);
    }

    public static void registerSourceSwitchListener(OnInputSourceSwitchListener listener) {
        add(sourceSwitchListeners, listener);
    }

    public static void registerFunctionListener(OnTvFunctionListener listener) {
        add(functionListeners, listener);
    }

    public static void registerTOTUpdateListener(OnTOTUpdateListener listener) {
        add(totUpdateListeners, listener);
    }

    public static void registerAudioLangListener(OnAudioLanguageListener listener) {
        add(audioLangListeners, listener);
    }

    public static void registerDtvEpgUpdateListener(OnDtvEpgUpdateListener listener) {
        add(dtvEpgUpdateListeners, listener);
    }

    public static void registerDtvPvrListener(OnDtvPvrListener listener) {
        add(dtvPvrListeners, listener);
    }

    public static void registerTtxNewsflashListener(OnTtxNewsflashListener listener) {
        add(ttxNewsflashListeners, listener);
    }

    public static void registerTvCecListener(OnTvCecListener listener) {
        add(tvCecListeners, listener);
    }

    public static void registerAtvScanListener(OnAtvScanEventListener listener) {
        add(atvScanListeners, listener);
    }

    public static void registerDtvScanListener(OnDtvScanEventListener listener) {
        add(dtvScanListeners, listener);
    }

    /**
     * Typed event: goes to the listeners registered for this type only.
     */
    public static void onEventNotify(int type, int arg1, int arg2, int arg3, int arg4) {
        // Copies the type's list inside the synchronized block so the loop below runs unlocked; an
        // unknown type yields an empty copy and the call does nothing.
        List<EventLisener> list;
        synchronized (EventNotify.class) {
            list = typedEventListeners.get(type);
            list = list == null ? new ArrayList<EventLisener>() : new ArrayList<EventLisener>(list);
        }
        // Listeners run on the caller's thread in registration order; if one throws, the later
        // ones are skipped and the exception reaches the caller.
        for (EventLisener listener : list) {
            listener.onEvent(type, arg1, arg2, arg3, arg4);
        }
    }

    /**
     * Builds one ChannelUpdateEvent and hands the same instance to every channel listener; with no
     * listeners it is built and dropped.
     */
    public static void notifyChannelUpdated(int condition, int reason, int data) {
        ChannelUpdateEvent event = new ChannelUpdateEvent(condition, reason, data);
        for (OnDtvChannelListener listener : listeners(dtvChannelListeners)) {
            listener.notifyChannelUpdated(event);
        }
    }

    /**
     * Builds an SvcTxtEvent from key and data exactly as nfySvctxMsgCB does; the two differ only
     * in which listener method they call.
     */
    public static void nfyChannelBlock(String key, int data) {
        SvcTxtEvent event = new SvcTxtEvent(key, data);
        for (OnDtvChannelListener listener : listeners(dtvChannelListeners)) {
            listener.nfyChannelBlock(event);
        }
    }

    public static void nfySvctxMsgCB(String key, int data) {
        SvcTxtEvent event = new SvcTxtEvent(key, data);
        for (OnDtvChannelListener listener : listeners(dtvChannelListeners)) {
            listener.nfySvctxMsgCB(event);
        }
    }

    /**
     * Passes the five values to BookingRemindEvent in the order of its constructor parameters, so
     * swapping two here would swap what its getters return.
     */
    public static void onBookingRemindNotify(int what, int channelNumber, int serviceType,
            int scheduleId, int tunerMode) {
        BookingRemindEvent event =
                new BookingRemindEvent(what, channelNumber, serviceType, scheduleId, tunerMode);
        for (OnDtvChannelListener listener : listeners(dtvChannelListeners)) {
            listener.onBookingRemindNotify(event);
        }
    }

    /**
     * Goes to the same listeners as onSignalStatusChanged; this one carries a boolean, the other a
     * raw int status.
     */
    public static void onInputSignalChanged(int source, boolean hasSignal) {
        InputSignalEvent event = new InputSignalEvent(source, hasSignal);
        for (OnAtvPlayerEventListener listener : listeners(atvPlayerListeners)) {
            listener.onInputSignalChanged(event);
        }
    }

    public static void onSignalStatusChanged(int source, int signalStatus) {
        OutputSignalEvent event = new OutputSignalEvent(source, signalStatus);
        for (OnAtvPlayerEventListener listener : listeners(atvPlayerListeners)) {
            listener.onSignalStatusChanged(event);
        }
    }

    public static void onSourceSwitch(int targetSource, int result) {
        SourceSwitchEvent event = new SourceSwitchEvent(targetSource, result);
        for (OnInputSourceSwitchListener listener : listeners(sourceSwitchListeners)) {
            listener.onSwitch(event);
        }
    }

    /**
     * Passes the three ints straight through with no event object, as onPvrNotify and onCecNotify
     * do.
     */
    public static void onFunctionNotify(int what, int arg1, int arg2) {
        for (OnTvFunctionListener listener : listeners(functionListeners)) {
            listener.onFunctionNotify(what, arg1, arg2);
        }
    }

    public static void onTOTUpdate() {
        for (OnTOTUpdateListener listener : listeners(totUpdateListeners)) {
            listener.OnToTUpdate();
        }
    }

    public static void onAudioLangUpdate() {
        for (OnAudioLanguageListener listener : listeners(audioLangListeners)) {
            listener.onAudioLangUpdate();
        }
    }

    public static void onEpgUpdate(int reason, int channelId) {
        DtvEpgUpdateEvent event = new DtvEpgUpdateEvent(reason, channelId);
        for (OnDtvEpgUpdateListener listener : listeners(dtvEpgUpdateListeners)) {
            listener.onEpgUpdate(event);
        }
    }

    public static void onPvrNotify(int code, int param1, int param2) {
        for (OnDtvPvrListener listener : listeners(dtvPvrListeners)) {
            listener.onPvrNotify(code, param1, param2);
        }
    }

    public static void onTtxNewsflash() {
        for (OnTtxNewsflashListener listener : listeners(ttxNewsflashListeners)) {
            listener.OnTtxNewsflash();
        }
    }

    public static void onCecNotify(int what, int value1, int value2) {
        for (OnTvCecListener listener : listeners(tvCecListeners)) {
            listener.onCecNotify(what, value1, value2);
        }
    }

    /**
     * The AtvScanEvent's fields are public, and the same instance reaches each listener in turn,
     * so a listener that changes a field changes what the later listeners see.
     */
    public static void onAtvAutoScanEvent(short percent, int frequencyKHz, short scannedChannelNum,
            short curScannedChannel, boolean isScaning) {
        AtvScanEvent event = new AtvScanEvent(percent, frequencyKHz, scannedChannelNum,
                curScannedChannel, isScaning);
        for (OnAtvScanEventListener listener : listeners(atvScanListeners)) {
            listener.onAtvAutoScanEvent(event);
        }
    }

    /**
     * Builds the same event shape as onAtvAutoScanEvent but calls onAtvManualScanEvent, so a
     * listener tells manual scans from auto scans by which method is called.
     */
    public static void onAtvManualScanEvent(short percent, int frequencyKHz, short scannedChannelNum,
            short curScannedChannel, boolean isScaning) {
        AtvScanEvent event = new AtvScanEvent(percent, frequencyKHz, scannedChannelNum,
                curScannedChannel, isScaning);
        for (OnAtvScanEventListener listener : listeners(atvScanListeners)) {
            listener.onAtvManualScanEvent(event);
        }
    }

    /**
     * Wraps the nine values, in constructor order, into one DtvScanResult shared by all scan
     * listeners.
     */
    public static void onDtvScanResult(int dtvCount, int radioCount, int dataCount, int progress,
            int curFreq, int scanStatus, int sigQuality, int sigStrength, boolean operatorStatus) {
        DtvScanResult result = new DtvScanResult(dtvCount, radioCount, dataCount, progress, curFreq,
                scanStatus, sigQuality, sigStrength, operatorStatus);
        for (OnDtvScanEventListener listener : listeners(dtvScanListeners)) {
            listener.onDtvScanResult(result);
        }
    }
}
