/*
 * Speaker is ordinal 0 and headphone is ordinal 1, by declaration order.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLAudioDeviceType {
    EN_TCL_AUDIO_DEVICE_SPEAKER, EN_TCL_AUDIO_DEVICE_HEADPHONE
}
