package tvos.tv;

import android.content.Context;

/**
 * The hub of the TV side: one per process, made with the first real context.
 */
public class TManager {

    private static TManager sInstance;

    private final Context mContext;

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
}
