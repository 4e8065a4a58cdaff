package com.ralsadex.tvmanager.vo;

/**
 * The mode travels to the chip as its ordinal. EN_TCL_SUBTITLE_MAX bounds the codes read back,
 * so it stays last.
 */
public enum EnTCLSubtitleMode {
    EN_TCL_SUBTITLE_NORMAL,
    EN_TCL_SUBTITLE_MAX
}
