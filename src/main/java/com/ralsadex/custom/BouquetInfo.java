/*
 * Growable, insertion-ordered list of BouquetData. getBouquetData hands out the live list itself,
 * so changes made through it show up here.
 */
package com.ralsadex.custom;

import java.util.ArrayList;

public class BouquetInfo
{
    public static final String TAG_NAME = "BouquetInfo";

    private ArrayList          mBouquetData;

    public BouquetInfo()
    {
        mBouquetData = new ArrayList();
    }

    public void addBouquetData(BouquetData tempBouquetData)
    {
        mBouquetData.add(tempBouquetData);
    }

    public ArrayList getBouquetData()
    {
        return mBouquetData;
    }
}
