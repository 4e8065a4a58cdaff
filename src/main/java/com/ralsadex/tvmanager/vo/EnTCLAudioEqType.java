/*
 * Five equalizer bands in ascending frequency, from 120 Hz (ordinal 0) to 10 kHz.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLAudioEqType {
    EN_TCL_EQ_120HZ, EN_TCL_EQ_500HZ, EN_TCL_EQ_1500HZ, EN_TCL_EQ_5KHZ, EN_TCL_EQ_10KHZ
}
