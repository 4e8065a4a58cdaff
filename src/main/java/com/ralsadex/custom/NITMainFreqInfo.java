/*
 * Insertion-ordered list of NITMainFreqData. getNITMainFreqData returns the backing list itself,
 * so callers see and share later additions.
 */
package com.ralsadex.custom;

import java.util.ArrayList;

public class NITMainFreqInfo
{
    public static final String TAG_NAME = "NITMainFreqInfo";

    private ArrayList          mNITMainFreqData;

    public NITMainFreqInfo()
    {
        mNITMainFreqData = new ArrayList();
    }

    public void addNITMainFreqData(NITMainFreqData tempNITMainFreqData)
    {
        mNITMainFreqData.add(tempNITMainFreqData);
    }

    public ArrayList getNITMainFreqData()
    {
        return mNITMainFreqData;
    }
}
