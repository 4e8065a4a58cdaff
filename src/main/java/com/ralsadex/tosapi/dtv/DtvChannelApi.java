package com.ralsadex.tosapi.dtv;

import com.ralsadex.tosapi.common.TvChannelApi;

/**
 * The channel database seen from the DTV side; DtvChannelModel builds on it.
 */
public class DtvChannelApi extends TvChannelApi {
}
