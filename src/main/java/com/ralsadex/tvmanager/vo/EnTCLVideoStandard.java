package com.ralsadex.tvmanager.vo;

/**
 * The colour system of an analog channel; the ordinal is the chip's code.
 */
public enum EnTCLVideoStandard {
    EN_TCL_VIDEO_STANDARD_AUTO,
    EN_TCL_VIDEO_STANDARD_PAL,
    EN_TCL_VIDEO_STANDARD_NTSC,
    EN_TCL_VIDEO_STANDARD_SECAM
}
