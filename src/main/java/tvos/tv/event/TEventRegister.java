/*
 * Acts as the binder service through which remote clients subscribe to scan progress and typed
 * platform events, and as TvScanProxy's pre-scan hook. The single instance from getInstance owns
 * 30 per-type callback lists and a handler thread. It also holds the scan state that the nested
 * listener and handler classes read and write through the static accessors below. Scan events
 * reach the nested scan listeners, which post to the handler for broadcast. Cookies returned by
 * registerEventListener identify each typed subscription for unregisterListener.
 */
package tvos.tv.event;

import android.content.Context;
import android.os.HandlerThread;
import android.os.RemoteCallbackList;

import com.ralsadex.tosapi.atv.TvScanApi;
import com.ralsadex.tosapi.dtv.Tuner;
import com.ralsadex.tosapi.listener.EventNotify;
import com.ralsadex.tvmanager.IAtvScanListener;
import com.ralsadex.tvmanager.IDtvScanListener;
import com.ralsadex.tvservice.proxy.TvScanProxy$PreScanLisener;

public class TEventRegister extends ITEventRegister.Stub implements TvScanProxy$PreScanLisener {
    private static final String TAG = "TEventRegister";

    /**
     * The id is static, so it keeps increasing across instances; it starts at 1 and is reset to 1
     * if it overflows.
     */
    private static int mCallbackId = 1;
    /**
     * The index is the event type, 0 to 29; each list is created in the constructor.
     */
    final RemoteCallbackList[] mClientCallbacks = new RemoteCallbackList[30];
    private Context mContext;
    private static TEventRegister sInstance = null;
    private TEventRegister$TypedEventListener mTypedEventListener = new TEventRegister$TypedEventListener(this);

    /**
     * Scan state read by the scan listeners and the handler, which runs on its own thread.
     */
    private static final RemoteCallbackList sAtvScanListeners = new RemoteCallbackList();
    private static final RemoteCallbackList sDtvScanListeners = new RemoteCallbackList();
    private static boolean sAtvAutoScanSourceAtv = false;
    TvScanApi mTvScanApi = TvScanApi.getInstance();
    private Tuner mTuner = Tuner.getInstance();
    private final TEventRegister$AtvHandler mHandler;
    private final TEventRegister$ProgramSelector mProgramSelector = new TEventRegister$ProgramSelector(this);
    /**
     * Set by the handler when it starts an operator scan, and cleared when a DTV result reports
     * completion.
     */
    private boolean mOperatorScanning = false;
    /**
     * Holds the scan type from the last DTV onPreScan; it stays 0 until one arrives.
     */
    private int mDtvScanType = 0;
    private int mDvbcCount = 0;
    private int mDtvCount = 0;
    private int mRadioCount = 0;
    private int mDataCount = 0;
    private int mScanProgress = 0;

    public TEventRegister(Context context){
        mContext = context;
        for(int i =0;i < mClientCallbacks.length; i++){
            mClientCallbacks[i] = new RemoteCallbackList();
        }
        // Remote scan broadcasts run on this thread rather than on the thread that delivers scan
        // events.
        HandlerThread thread = new HandlerThread("TEventRegister");
        thread.start();
        mHandler = new TEventRegister$AtvHandler(this, thread.getLooper());
        // The scan listeners are registered after mHandler is assigned, because each event they
        // receive posts to it.
        EventNotify.registerAtvScanListener(new TEventRegister$AtvScanEventListener(this));
        EventNotify.registerDtvScanListener(new TEventRegister$DtvScanEventListener(this));
    }

    @Override
    public void registerAtvScanListener(IAtvScanListener listener) {
        // Registering the same listener again does not add a second entry, since
        // RemoteCallbackList keys on the listener's binder.
        sAtvScanListeners.register(listener);
    }

    @Override
    public void registerDtvScanListener(IDtvScanListener listener) {
        sDtvScanListeners.register(listener);
    }

    /**
     * TvScanProxy tells the scan about to start: a DTV scan's mode is the type the completion work
     * follows, and an ATV scan makes ATV the source of the ATV auto-scan events that follow.
     */
    @Override
    public void onPreScan(boolean isDtv, int type) {
        // An ATV pre-scan leaves the last DTV scan type unchanged.
        if (isDtv) {
            mDtvScanType = type;
        }
        sAtvAutoScanSourceAtv = !isDtv;
    }

    static RemoteCallbackList getAtvScanListeners() {
        return sAtvScanListeners;
    }

    static RemoteCallbackList getDtvScanListeners() {
        return sDtvScanListeners;
    }

    static boolean isAtvAutoScanSourceAtv() {
        return sAtvAutoScanSourceAtv;
    }

    static TEventRegister$AtvHandler getHandler(TEventRegister register) {
        return register.mHandler;
    }

    static TEventRegister$ProgramSelector getProgramSelector(TEventRegister register) {
        return register.mProgramSelector;
    }

    static Tuner getTunerApi(TEventRegister register) {
        return register.mTuner;
    }

    static boolean isOperatorScanning(TEventRegister register) {
        return register.mOperatorScanning;
    }

    static void setOperatorScanning(TEventRegister register, boolean scanning) {
        register.mOperatorScanning = scanning;
    }

    static int getDtvScanType(TEventRegister register) {
        return register.mDtvScanType;
    }

    static int getDvbcCount(TEventRegister register) {
        return register.mDvbcCount;
    }

    static void setDvbcCount(TEventRegister register, int count) {
        register.mDvbcCount = count;
    }

    static void setDtvCount(TEventRegister register, int count) {
        register.mDtvCount = count;
    }

    static void setRadioCount(TEventRegister register, int count) {
        register.mRadioCount = count;
    }

    static void setDataCount(TEventRegister register, int count) {
        register.mDataCount = count;
    }

    static void setScanProgress(TEventRegister register, int progress) {
        register.mScanProgress = progress;
    }

    public static TEventRegister getInstance(Context context) {
        // The outer test skips the lock once an instance exists; the inner test stops two threads
        // that both saw null from each creating one. The context passed on later calls is ignored.
        if (sInstance == null) {
            synchronized (TEventRegister.class) {
                if (sInstance == null) {
                    sInstance = new TEventRegister(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Synchronized on the instance, so the shared id counter is read and advanced by one caller at
     * a time.
     */
    @Override
    public synchronized int registerEventListener(int type, ITypedEventListener listener) {
        int cookie = -1;

        // Invalid input returns -1, which unregisterListener treats as no subscription.
        if (type < 0 || type >= 30 || (listener == null))
            return cookie;

        RemoteCallbackList clients = mClientCallbacks[type];
        // Event type in the high byte, callback id in the low 24 bits.
        cookie = (type << 24) + mCallbackId;
        // The shared typed listener is registered with EventNotify for this type on every call,
        // before the client is added.
        EventNotify.registerTypedEventListener(type, mTypedEventListener);
        // The id advances only when the list accepts the listener; the cookie is returned either
        // way.
        if (clients.register(listener, new Integer(cookie))) {
            mCallbackId++;

            // Check if we wrapped.
            if (mCallbackId <= 0) {
                mCallbackId = 1;
            }
        }
        return cookie;
    }

    @Override
    public int unregisterListener(int cookie) {

        // Zero and negative cookies, including -1 from a failed registration, are ignored.
        if (cookie <= 0)
            return 0;

        // Splits the cookie the way registerEventListener built it: 50331653 gives type 3 and id
        // 5.
        int type = (cookie >> 24);
        int searchCookie = (cookie & 0x00FFFFFF);

        if (type < 0 || type >= 30)
            return 0;

        RemoteCallbackList clients = mClientCallbacks[type];
        // One broadcast at a time per list: an event being handed out holds the same lock.
        synchronized (clients) {
            // The broadcast is used here only to read each entry's cookie, walking from the end.
            int clientCount= clients.beginBroadcast();

            while (clientCount > 0) {
                --clientCount;
                try{
                    Integer clientCookie = (Integer) (clients.getBroadcastCookie(clientCount));
                    if(clientCookie != null){
                        int checkCookie = clientCookie.intValue();
                        // Matches on the 24-bit id within this type's list, and every matching
                        // entry is unregistered.
                        if ((checkCookie & 0x00FFFFFF) == searchCookie) {
                            clients.unregister((ITypedEventListener) (clients.getBroadcastItem(clientCount)));
                        }
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
            clients.finishBroadcast();
        }
        // Returns 0 whether or not a listener was removed.
        return 0;
    }

}
