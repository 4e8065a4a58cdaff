package com.ralsadex.tvmanager.vo;

/**
 * A time-shift playback action; it travels to the chip as its ordinal, in the chip's code order.
 */
public enum EnTCLDtvTShiftPlayback {
    EN_TCL_TSHIFT_PLAYBACK_PLAY,
    EN_TCL_TSHIFT_PLAYBACK_PAUSE,
    EN_TCL_TSHIFT_PLAYBACK_FAST_FORWARD,
    EN_TCL_TSHIFT_PLAYBACK_FAST_BACKWARD,
    EN_TCL_TSHIFT_PLAYBACK_SLOW_FORWARD,
    EN_TCL_TSHIFT_PLAYBACK_SLOW_BACKWARD
}
