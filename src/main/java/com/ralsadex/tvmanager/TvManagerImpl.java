/*
 * Provides one shared TvManager that hands out amplifier, property, panel and PQ objects. Each
 * getter passes the stored context to the matching class's getInstance.
 */
package com.ralsadex.tvmanager;

import android.content.Context;

import com.ralsadex.tvmanager.cec.Amplifier;
import com.ralsadex.tvmanager.cec.AmplifierImpl;
import com.ralsadex.tvmanager.panel.Panel;
import com.ralsadex.tvmanager.panel.PanelImpl;
import com.ralsadex.tvmanager.pq.PQ;
import com.ralsadex.tvmanager.pq.PQImpl;
import com.ralsadex.utility.property.Property;
import com.ralsadex.utility.property.PropertyImpl;

class TvManagerImpl extends TvManager {

    private Context mContext = null;

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile TvManagerImpl sInstance = null;

    TvManagerImpl(Context context) {
        mContext = context;
    }

    /**
     * Only the first caller's context is kept, and contexts passed on later calls are ignored.
     */
    public static TvManagerImpl getInstance(Context context) {
        if (sInstance == null) {
            synchronized (TvManagerImpl.class) {
                if(sInstance == null) {
                    sInstance = new TvManagerImpl(context);
                }
            }
        }
        return sInstance;
    }

    @Override
    public Amplifier getAmplifier() {
        return AmplifierImpl.getInstance(mContext);
    }

    @Override
    public Property getProperty() {
        return PropertyImpl.getInstance(mContext);
    }

    /**
     * A new one-element array is built on each call, so changing it does not affect later calls.
     */
    @Override
    public Panel[] getPanel() {
        // only one panel is returned
        return new PanelImpl[] {PanelImpl.getInstance(mContext)};
    }

    @Override
    public PQ getPQ(){
        return PQImpl.getInstance(mContext);
    }

}
