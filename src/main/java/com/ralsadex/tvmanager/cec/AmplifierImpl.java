/*
 * Synchronized lazy singleton implementing Amplifier. It keeps the Context from the first
 * getInstance call and ignores contexts passed later.
 */
package com.ralsadex.tvmanager.cec;

import android.content.Context;

public class AmplifierImpl implements Amplifier {

    private static AmplifierImpl sInstance = null;

    private Context mContext;

    private AmplifierImpl(Context context) {
        mContext = context;
    }

    public static synchronized AmplifierImpl getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AmplifierImpl(context);
        }
        return sInstance;
    }
}
