package tvos.tv;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.util.SparseArray;

import com.ralsadex.tvmanager.ITclTvService;
import com.ralsadex.tvservice.TclTvService;

import java.util.ArrayList;
import java.util.List;

import tvos.tv.event.ITEventRegister;

/**
 * The hub of the TV side: one per process, made with the first real context. It holds the
 * in-process TV service and the sub-managers, each made on first request, and hands the messages
 * the managers send on to the handlers added for their type (0 status, 1 scan, 3 CI, 5 booking,
 * 9 teletext newsflash, 10 session).
 */
public class TManager {

    private static final String TAG = "TManager";

    private static TManager sInstance;

    private final Context mContext;

    private ITclTvService mTvService;
    private TSystemSetting mSystemSetting;
    private TCommonManager mCommonManager;
    private TEpgManager mEpgManager;
    private TAudioManager mAudioManager;

    private final SparseArray<List<Handler>> mHandlers = new SparseArray<List<Handler>>();

    private TManager(Context context) {
        mContext = context;
    }

    public static TManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (TManager.class) {
                if (sInstance == null && context != null) {
                    sInstance = new TManager(context.getApplicationContext() != null
                            ? context.getApplicationContext() : context);
                }
            }
        }
        return sInstance;
    }

    public synchronized ITclTvService getTvService() {
        if (mTvService == null) {
            mTvService = new TclTvService(mContext);
            try {
                mTvService.getTvChannelProxy().registerAtvPlayerEventCallback(TAG,
                        new TManager$AtvPlayerEventCallBack(this));
            } catch (RemoteException e) {
                TUtils.loge(TAG, "getTvService: " + e);
            }
        }
        return mTvService;
    }

    /**
     * Null when the service has no event register to give.
     */
    public ITEventRegister getEventRegister() {
        try {
            return getTvService().getTEventRegister();
        } catch (RemoteException e) {
            TUtils.loge(TAG, "getEventRegister: " + e);
            return null;
        }
    }

    public TChannelManager getChannelManager() {
        return TChannelManager.getInstance(mContext);
    }

    public synchronized TSystemSetting getSystemSetting() {
        if (mSystemSetting == null) {
            mSystemSetting = new TSystemSetting();
        }
        return mSystemSetting;
    }

    public synchronized TCommonManager getCommonManager() {
        if (mCommonManager == null) {
            mCommonManager = new TCommonManager(mContext);
        }
        return mCommonManager;
    }

    public synchronized TEpgManager getEpgManager() {
        if (mEpgManager == null) {
            mEpgManager = new TEpgManager(getTvService());
        }
        return mEpgManager;
    }

    public synchronized TAudioManager getAudioManager() {
        if (mAudioManager == null) {
            mAudioManager = new TAudioManager();
        }
        return mAudioManager;
    }

    /**
     * Each handler added for the type gets its own copy, because a Message can be queued only once.
     */
    public void sendMessage(int type, Message msg) {
        synchronized (mHandlers) {
            List<Handler> handlers = mHandlers.get(type);
            if (handlers != null) {
                for (Handler handler : handlers) {
                    handler.sendMessage(Message.obtain(msg));
                }
            }
        }
    }

    /**
     * Adding a handler that is already there for the type changes nothing.
     */
    public void innerAddHandler(Handler handler, int type) {
        synchronized (mHandlers) {
            List<Handler> handlers = mHandlers.get(type);
            if (handlers == null) {
                handlers = new ArrayList<Handler>();
                mHandlers.put(type, handlers);
            }
            if (!handlers.contains(handler)) {
                handlers.add(handler);
            }
        }
    }

    public void innerRemoveHandler(Handler handler, int type) {
        synchronized (mHandlers) {
            List<Handler> handlers = mHandlers.get(type);
            if (handlers != null) {
                handlers.remove(handler);
            }
        }
    }
}
