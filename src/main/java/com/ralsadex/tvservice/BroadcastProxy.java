/*
 * Turns TV-service events into Android broadcast Intents, with one action string for each kind of
 * event. Each sendBroadcastFor... method builds an Intent with its action and int extras, mostly a
 * type plus "arg1"/"arg2". It hands the Intent to sendBroadcast, or to sendOrderBroadcast in the
 * auto-choose case, and both send through the Context stored when the instance was made. Numeric
 * booking and CEC codes are mapped to string types before sending, so receivers match on strings.
 * A shared instance is available through getInstance.
 */
package com.ralsadex.tvservice;

import android.content.Context;
import android.content.Intent;

import tvos.tv.TUtils;

public class BroadcastProxy {

    private static final String TAG = "BroadcastProxy";

    public static final String ACTION_AUTOCHOOSE_NFY = "com.ralsadex.ShortcutKey";
    public static final String NFY_TYPE_AUTOCHOOSE = "AutoChoose";

    private static final String ACTION_SIGNAL_STATUS_NFY = "com.ralsadex.signalstatuschanged";
    private static final String NFY_TYPE_SIGNAL_STATUS_CHANGED = "SignalStatusChanged";

    private static final String ACTION_HP_PLUG_IN_NFY = "com.ralsadex.HpPlugIn";
    private static final String ACTION_HP_PLUG_OUT_NFY = "com.ralsadex.HpPlugOut";

    private static final String ACTION_POWER_OFF_TIMER_COUNT_NFY = "com.ralsadex.PowerOffTimeCount";
    private static final String NFY_TYPE_POWER_OFF_TIMER_COUNT = "PowerOffTimeCount";

    private static final String ACTION_INPUT_SOURCE_NFY = "com.ralsadex.inputsourcechanged";
    private static final String NFY_TYPE_INPUT_SOURCE_CHANGED = "InputSourceChanged";
    /**
     * Values sent in "arg1" of the auto-choose broadcast: 0x113 when the source has a signal,
     * 0x114 when it does not.
     */
    public static final int PLUG_IN = 0x113;
    public static final int PLUG_OUT = 0x114;

    private static final String ACTION_CHANNEL_UPDATE_NFY = "com.ralsadex.channelupdate";
    private static final String NFY_TYPE_CHANNEL_UPDATE = "ChannelUpdate";

    private static final String ACTION_xvYCC_NFY = "com.ralsadex.CheckxvYCCFlag";
    private static final String NFY_TYPE_xvYCC = "CheckxvYCCFlag";
    private static final int xvYCC_FLAG_UNSUPPORT = 0;
    private static final int xvYCC_FLAG_SUPPORT = 1;

    private static final String ACTION_BOOKING_REMIND_EVENT = "com.ralsadex.BookingRemind";
    private static final String NOTIFY_BOOKING_PLAY_START = "booking.play.start";
    private static final String NOTIFY_BOOKING_PLAY_END = "booking.play.end";
    private static final String NOTIFY_BOOKING_RECORD_START = "booking.record.start";
    private static final String NOTIFY_BOOKING_RECORD_END = "booking.record.end";
    /**
     * Codes accepted by sendBroadcastForBookingRemind; each one becomes the matching booking.*
     * string in the "type" extra.
     */
    private static final int UI_NOTIFY_BOOKING_PLAY_START = 0x421;
    private static final int UI_NOTIFY_BOOKING_PLAY_END = 0x422;
    private static final int UI_NOTIFY_BOOKING_RECORD_START = 0x423;
    private static final int UI_NOTIFY_BOOKING_RECORD_END = 0x424;

    private static final String ACTION_CEC_MESSAGE = "com.ralsadex.CecMsg";
    private static final String NOTIFY_READY_TO_CHANGE_CEC = "ready.to.change.cec";
    private static final String NOTIFY_MEDIA_EXIT_FOR_CEC_HDMI_PLAY = "media.exit.for.cec.hdmi.play";
    private static final String NORTIFY_CEC_HDMI_DEVICE_INSERTED = "cec.hdmi.device.inserted";
    private static final String NOTIFY_CEC_COMMON = "notify.cec.common";
    private static final String NOTIFY_CEC_ARC_AUDIO_STATUS_CHANGE = "cec.arc.audio.status.change";
    /**
     * Codes accepted by sendBroadcastForCec, mapped to the CEC string constants above.
     */
    private static final int MSG_NOTIFY_READY_TO_CHANGE_CEC = 0x451;
    private static final int MSG_NOTIFY_MEDIA_EXIT_FOR_CEC_HDMI_PLAY = 0x46C;
    private static final int MSG_NORTIFY_CEC_HDMI_DEVICE_INSERTED = 0x487;
    private static final int MSG_NOTIFY_CEC_COMMON = 0x47F;
    private static final int MSG_NOTIFY_CEC_ARC_AUDIO_STATUS_CHANGE = 0x4E5;

    private static final String ACTION_HDR_CHANGED_NFY = "com.ralsadex.Hdr";
    private static final String ACTION_LOCATION_CHANGE_NFY = "com.ralsadex.LocationChange";

    private static final String ACTION_TOT_UPDATE_EVNET = "com.ralsadex.TOTUpdate";

    /**
     * volatile so the double-checked lock in getInstance publishes a fully constructed instance to
     * other threads.
     */
    private static volatile BroadcastProxy sInstance;
    private Context mContext;

    /**
     * Public, so callers can also build instances outside getInstance; those are separate from
     * sInstance.
     */
    public BroadcastProxy(Context context) {
        mContext = context;
    }

    /**
     * Only the first call's context is kept. Later calls get the same instance whatever context
     * they pass, and a null first context yields an instance whose sends do nothing.
     */
    public static BroadcastProxy getInstance(Context context) {
        if (sInstance == null) {
            synchronized (BroadcastProxy.class) {
                if (sInstance == null) {
                    sInstance = new BroadcastProxy(context);
                }
            }
        }
        return sInstance;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * With no context the Intent is dropped silently, with no log and no exception.
     */
    public void sendBroadcast(Intent intent) {
        if (mContext != null) {
            mContext.sendBroadcast(intent);
        }
    }

    /**
     * Ordered delivery gives the Intent to one receiver at a time in priority order, and a
     * receiver may stop it. A null permission puts no permission requirement on receivers.
     */
    public void sendOrderBroadcast(Intent intent, String receiverPermission) {
        if (mContext != null) {
            TUtils.logd(TAG, "sendOrderBroast--ENTER->NOT null");
            mContext.sendOrderedBroadcast(intent, receiverPermission);
        }
    }

    /**
     * The location value goes in a "Location" extra, and the Intent has no "Type" extra.
     */
    public void sendBroadcastForLocationChange(int location) {
        TUtils.logd(TAG, "sendBroadcastForLocationChange->" + location);
        Intent intent = new Intent(ACTION_LOCATION_CHANGE_NFY);
        intent.putExtra("Location", location);
        sendBroadcast(intent);
    }

    /**
     * The key here is "Type", capitalised, unlike the "type" key used by the booking and CEC
     * broadcasts; receivers must read the exact key.
     */
    public void sendBroadcastForInputSourceChanged(int hasSource) {
        TUtils.logd(TAG, "sendBroadcastForInputSourceChanged--hasSource->" + hasSource);
        Intent intent = new Intent(ACTION_INPUT_SOURCE_NFY);
        intent.putExtra("Type", NFY_TYPE_INPUT_SOURCE_CHANGED);
        intent.putExtra("arg1", hasSource);
        sendBroadcast(intent);
    }

    public void sendBroadcastForSignalStatusChanged(int sourceId) {
        TUtils.logd(TAG, "sendBroadcastForSiganlStatusChanged--sourceId->" + sourceId);
        Intent intent = new Intent(ACTION_SIGNAL_STATUS_NFY);
        intent.putExtra("Type", NFY_TYPE_SIGNAL_STATUS_CHANGED);
        intent.putExtra("arg1", sourceId);
        sendBroadcast(intent);
    }

    /**
     * This is the only method here that uses ordered delivery.
     */
    public void sendBroadcastForAutoChoose(int sourceId, boolean hasSignal) {
        TUtils.logd(TAG, "sendBroastForAutoChoose--sourceId->" + sourceId
                + ", hasSignal->" + hasSignal);
        Intent intent = new Intent(ACTION_AUTOCHOOSE_NFY);
        intent.putExtra("Type", NFY_TYPE_AUTOCHOOSE);
        intent.putExtra("arg2", sourceId);

        // Example: sourceId 3 with a signal gives arg2 = 3 and arg1 = 0x113; without a signal,
        // arg1 = 0x114.
        if (hasSignal) {
            intent.putExtra("arg1", PLUG_IN);
        } else {
            intent.putExtra("arg1", PLUG_OUT);
        }
        sendOrderBroadcast(intent, null);
    }

    /**
     * Uses the same "Type"/"arg1" layout as the input-source and signal broadcasts, with arg1
     * carrying the source id.
     */
    public void sendBroadcastForChannelUpdate(int sourceId) {
        TUtils.logd(TAG, "sendBroastForDtvChannelUpdate--sourceId->" + sourceId);
        Intent intent = new Intent(ACTION_CHANNEL_UPDATE_NFY);
        intent.putExtra("Type", NFY_TYPE_CHANNEL_UPDATE);
        intent.putExtra("arg1", sourceId);
        sendBroadcast(intent);
    }

    public void sendBroadcastForxvYCC(int flag) {
        TUtils.logd(TAG, "sendBroadcastForxvYCC--flag->" + flag);
        Intent intent = new Intent(ACTION_xvYCC_NFY);
        intent.putExtra("Type", NFY_TYPE_xvYCC);
        intent.putExtra("arg1", flag);
        sendBroadcast(intent);
    }

    /**
     * The time goes in a "Time" extra, and the Intent has no "Type" extra.
     */
    public void sendBroadcastForPowerOff(int time) {
        TUtils.logd(TAG, "sendBroadcastForPowerOff--hasSource->");
        Intent intent = new Intent(ACTION_POWER_OFF_TIMER_COUNT_NFY);
        intent.putExtra("Time", time);
        sendBroadcast(intent);
    }

    /**
     * Plug-in and plug-out are told apart by action alone; neither Intent carries extras.
     */
    public void sendBroadcastForHpPlugIn() {
        TUtils.logd(TAG, "sendBroadcastForHpPlugIn");
        Intent intent = new Intent(ACTION_HP_PLUG_IN_NFY);
        sendBroadcast(intent);
    }

    public void sendBroadcastForHpPlugOut() {
        TUtils.logd(TAG, "sendBroadcastForHpPlugOut");
        Intent intent = new Intent(ACTION_HP_PLUG_OUT_NFY);
        sendBroadcast(intent);
    }

    /**
     * "what" carries the caller's event code unchanged, and "arg1" carries its value.
     */
    public void sendBroadcastForHdr(int what, int value) {
        TUtils.logd(TAG, "sendBroadcastForHdr");
        Intent intent = new Intent(ACTION_HDR_CHANGED_NFY);
        intent.putExtra("what", what);
        intent.putExtra("arg1", value);
        sendBroadcast(intent);
    }

    public void sendBroadcastForBookingRemind(int type, int channelNumber, int serviceType,
            int scheduleId, int tunerMode) {
        TUtils.logd(TAG, "alexk******,sendBroadcastForBookingRemind,type=" + type + "    cast="
                + ACTION_BOOKING_REMIND_EVENT);
        Intent intent = new Intent(ACTION_BOOKING_REMIND_EVENT);
        // Example: type 0x421 sets "type" to "booking.play.start".
        switch (type) {
        case UI_NOTIFY_BOOKING_PLAY_START:
            intent.putExtra("type", NOTIFY_BOOKING_PLAY_START);
            break;
        case UI_NOTIFY_BOOKING_PLAY_END:
            intent.putExtra("type", NOTIFY_BOOKING_PLAY_END);
            break;
        case UI_NOTIFY_BOOKING_RECORD_START:
            intent.putExtra("type", NOTIFY_BOOKING_RECORD_START);
            break;
        case UI_NOTIFY_BOOKING_RECORD_END:
            intent.putExtra("type", NOTIFY_BOOKING_RECORD_END);
            break;
        // An unknown code is logged, but the broadcast still goes out without a "type" extra and
        // with the other four extras set.
        default:
            TUtils.logd(TAG, "alexk******,sendBroadcastForBookingRemind type error");
            break;
        }

        intent.putExtra("channelNumber", channelNumber);
        intent.putExtra("serviceType", serviceType);
        intent.putExtra("scheduleId", scheduleId);
        intent.putExtra("tunerMode", tunerMode);
        sendBroadcast(intent);
    }

    public void sendBroadcastForCec(int type, int arg1, int arg2) {
        TUtils.logd(TAG, "alexk******,sendBroadcastForCec,type=" + type);
        Intent intent = new Intent(ACTION_CEC_MESSAGE);
        // Uses the same scheme as the booking switch; 0x487, for instance, becomes
        // "cec.hdmi.device.inserted".
        switch (type) {
        case MSG_NOTIFY_READY_TO_CHANGE_CEC:
            intent.putExtra("type", NOTIFY_READY_TO_CHANGE_CEC);
            break;
        case MSG_NOTIFY_MEDIA_EXIT_FOR_CEC_HDMI_PLAY:
            intent.putExtra("type", NOTIFY_MEDIA_EXIT_FOR_CEC_HDMI_PLAY);
            break;
        case MSG_NORTIFY_CEC_HDMI_DEVICE_INSERTED:
            intent.putExtra("type", NORTIFY_CEC_HDMI_DEVICE_INSERTED);
            break;
        case MSG_NOTIFY_CEC_COMMON:
            intent.putExtra("type", NOTIFY_CEC_COMMON);
            break;

        case MSG_NOTIFY_CEC_ARC_AUDIO_STATUS_CHANGE:
            intent.putExtra("type", NOTIFY_CEC_ARC_AUDIO_STATUS_CHANGE);
            break;
        // As with booking, an unrecognised code still sends the Intent, carrying only arg1 and
        // arg2.
        default:
            TUtils.logd(TAG, "alexk******,sendBroadcastForCec type error");
            break;
        }
        intent.putExtra("arg1", arg1);
        intent.putExtra("arg2", arg2);
        sendBroadcast(intent);
    }

    /**
     * Carries no extras, so the action alone signals the update.
     */
    public void sendBroadcastForTOTUpdate() {
        TUtils.logd(TAG, "alexk******,sendBroadcastForTOTUpdate");
        Intent intent = new Intent(ACTION_TOT_UPDATE_EVNET);
        sendBroadcast(intent);
    }
}
