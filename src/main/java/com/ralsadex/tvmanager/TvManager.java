/*
 * getInstance returns TvManagerImpl.getInstance(context), so callers use these abstract accessors
 * while the subclass decides what each returns. getPanel returns an array.
 */
package com.ralsadex.tvmanager;

import android.content.Context;

import com.ralsadex.tvmanager.cec.Amplifier;
import com.ralsadex.tvmanager.panel.Panel;
import com.ralsadex.tvmanager.pq.PQ;
import com.ralsadex.utility.property.Property;

/**
 * Entry point to the TV's amplifier, property, panel and PQ objects.
 */
public abstract class TvManager {

    public static TvManager getInstance(Context context) {
        return TvManagerImpl.getInstance(context);
    }

    public abstract Amplifier getAmplifier();

    public abstract Property getProperty();

    public abstract Panel[] getPanel();

    public abstract PQ getPQ();
}
