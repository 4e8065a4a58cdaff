/*
 * Insertion-ordered list of SortData. getSortData returns the backing list, so changes made
 * through it affect this object.
 */
package com.ralsadex.custom;

import java.util.ArrayList;

public class SortInfo
{
    public static final String TAG_NAME = "SortInfo";

    private ArrayList          mSortData;

    public SortInfo()
    {
        mSortData = new ArrayList();
    }

    public void addSortData(SortData tempSortData)
    {
        mSortData.add(tempSortData);
    }

    public ArrayList getSortData()
    {
        return mSortData;
    }

}
