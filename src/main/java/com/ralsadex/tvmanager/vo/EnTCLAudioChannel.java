/*
 * Stereo, left and right take ordinals 0, 1 and 2, in that order.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLAudioChannel {
    EN_TCL_AUDIO_CHANNEL_STEREO, EN_TCL_AUDIO_CHANNEL_LEFT, EN_TCL_AUDIO_CHANNEL_RIGHT
}
