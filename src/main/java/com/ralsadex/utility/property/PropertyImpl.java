/*
 * Exposes a PropertyApi through the Property interface as a lazily created singleton. The
 * constructor passes the context to TManager and then stores PropertyApi.getInstance() in a static
 * field, so every PropertyImpl shares that one API object. get, set, remove and reset each forward
 * to it. When it is null they return "" or false instead.
 */
package com.ralsadex.utility.property;

import android.content.Context;

import com.ralsadex.tosapi.utility.PropertyApi;

import tvos.tv.TManager;

public class PropertyImpl implements Property
{


    /** The m context. */
    private Context mContext = null;
    /**
     * Static, so each constructor call reassigns it for all instances, including ones built
     * directly rather than through getInstance.
     */
    private static PropertyApi mPropertyApi = null;
    /** The TAG. */
    private static String TAG = "PropertyImpl";


    /**
     * The instance.
     */
    private static volatile PropertyImpl sInstance = null;
    /**
     * Instantiates a new property impl.
     *
     * @param context the context
     */
    public PropertyImpl(Context context)
    {
        super();
        mContext = context;
        TManager.getInstance(context);
        mPropertyApi = PropertyApi.getInstance();

    }

    /**
     * Returns the shared instance, or null if it could not be created.
     *
     * @param context the context
     * @return the instance
     */
    public static PropertyImpl getInstance(Context context)
    {
        // Double-checked locking. The unlocked test skips the monitor once an instance exists, and
        // the volatile field makes the finished object visible to other threads.
        if (null == sInstance)
        {
            synchronized (PropertyImpl.class)
            {
                if (null == sInstance)
                {
                    try
                    {
                        sInstance = new PropertyImpl(context);
                    }
                    catch (Exception e)
                    {
                        // A constructor failure is swallowed and null is returned, so the caller
                        // must null-check; the next call tries again.
                        sInstance = null;
                    }
                }
            }
        }

        return sInstance;

    }

    @Override
    public String get(String key, String def)
    {
        // With no API the result is "", not the caller's def.
        return  mPropertyApi != null ? mPropertyApi.get(key, def):"";
    }

    @Override
    public boolean remove(String key)
    {
        return mPropertyApi != null?mPropertyApi.remove(key):false;
    }

    @Override
    public boolean reset()
    {

        return mPropertyApi != null?mPropertyApi.reset():false;
    }

    @Override
    public boolean set(String key, String value)
    {
        return mPropertyApi != null?mPropertyApi.set(key, value):false;

    }

}
