/*
 * Callback given isDtv and a scan mode number just before a scan starts.
 */
package com.ralsadex.tvservice.proxy;

public interface TvScanProxy$PreScanLisener{
    void onPreScan(boolean isDtv, int type);
}
