package com.ralsadex.tvmanager.vo;

/**
 * How the chip picks the channel at power-on, as its ordinal: the channel watched last, or the
 * power-on channel that was set.
 */
public enum ENTCLChannelSelectMode {
    EN_TCL_LAST_CHANNEL,
    EN_TCL_USER_SELECT
}
