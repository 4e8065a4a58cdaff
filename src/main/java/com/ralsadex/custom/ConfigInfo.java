/*
 * Insertion-ordered list of ConfigData. getConfigData returns the backing list, so callers share
 * it and can modify it.
 */
package com.ralsadex.custom;

import java.util.ArrayList;

public class ConfigInfo
{
    public static final String TAG_NAME = "ConfigInfo";

    private ArrayList          mConfigData;

    public ConfigInfo()
    {
        mConfigData = new ArrayList();
    }

    public void addConfigData(ConfigData tempConfigData)
    {
        mConfigData.add(tempConfigData);
    }

    public ArrayList getConfigData()
    {
        return mConfigData;
    }
}
