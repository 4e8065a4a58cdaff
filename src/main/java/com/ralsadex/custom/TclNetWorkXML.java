/*
 * Insertion-ordered list of NetWork objects. getNetworks returns the backing list itself rather
 * than a copy.
 */
package com.ralsadex.custom;

import java.util.ArrayList;

public class TclNetWorkXML
{
    public static final String TAG_NAME = "TCLNetWorkXML";

    private ArrayList          networks;

    public TclNetWorkXML()
    {
        networks = new ArrayList();
    }

    public void addNetwork(NetWork tempNetWork)
    {
        networks.add(tempNetWork);
    }

    public ArrayList getNetworks()
    {
        return networks;
    }
}
