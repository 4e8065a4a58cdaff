/*
 * Synchronized lazy singleton implementing Panel. It keeps the first getInstance caller's Context
 * and ignores later ones.
 */
package com.ralsadex.tvmanager.panel;

import android.content.Context;

public class PanelImpl implements Panel {

    private static PanelImpl sInstance = null;

    private Context mContext;

    private PanelImpl(Context context) {
        mContext = context;
    }

    public static synchronized PanelImpl getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PanelImpl(context);
        }
        return sInstance;
    }
}
