/*
 * TV, HDMI and AV inputs take ordinals 0, 1 and 2.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLAudioInputType {
    EN_TCL_AUDIO_INPUT_TV, EN_TCL_AUDIO_INPUT_HDMI, EN_TCL_AUDIO_INPUT_AV
}
