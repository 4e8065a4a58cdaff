package com.ralsadex.tvmanager.vo;

/**
 * The sound system of an analog channel; the ordinal is the chip's code.
 */
public enum EnTCLAudioStandard {
    EN_TCL_AUDIO_STANDARD_BG,
    EN_TCL_AUDIO_STANDARD_DK,
    EN_TCL_AUDIO_STANDARD_I,
    EN_TCL_AUDIO_STANDARD_L,
    EN_TCL_AUDIO_STANDARD_M
}
