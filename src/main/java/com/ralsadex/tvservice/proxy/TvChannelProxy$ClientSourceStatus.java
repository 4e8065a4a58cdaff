/*
 * Records which client holds or wants an input source: the source type, the client id and a status
 * of released, requested or seized, as the constants define.
 */
package com.ralsadex.tvservice.proxy;

class TvChannelProxy$ClientSourceStatus
{
  public static final int STATUS_RELEASED = 0;
  public static final int STATUS_REQUESTED = 1;
  public static final int STATUS_SEIZED = 2;
  final TvChannelProxy proxy;
  public int mSourceType;
  public int mClientId;
  public int mStatus;
  
  public TvChannelProxy$ClientSourceStatus(TvChannelProxy proxy, int sourceType, int clientId, int status)
  {
    this.proxy = proxy;
    mSourceType = sourceType;
    mClientId = clientId;
    mStatus = status;
  }
}
