/*
 * Insertion-ordered list of FunctionData. getFunctionData returns the backing list itself, so
 * additions made through it appear here too.
 */
package com.ralsadex.custom;

import java.util.ArrayList;

public class FunctionInfo
{
    public static final String TAG_NAME = "FunctionInfo";

    private ArrayList          mFunctionData;

    public FunctionInfo()
    {
        mFunctionData = new ArrayList();
    }

    public void addFunctionData(FunctionData tempFunctionData)
    {
        mFunctionData.add(tempFunctionData);
    }

    public ArrayList getFunctionData()
    {
        return mFunctionData;
    }
}
