/*
 * Synchronized lazy singleton implementing PQ. It stores the first caller's Context and ignores
 * contexts passed later.
 */
package com.ralsadex.tvmanager.pq;

import android.content.Context;

public class PQImpl implements PQ {

    private static PQImpl sInstance = null;

    private Context mContext;

    private PQImpl(Context context) {
        mContext = context;
    }

    public static synchronized PQImpl getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PQImpl(context);
        }
        return sInstance;
    }
}
