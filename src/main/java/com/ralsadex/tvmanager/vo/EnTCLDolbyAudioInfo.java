/*
 * Single constant EN_TCL_NONE, ordinal 0, so values() has one element.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLDolbyAudioInfo {
    EN_TCL_NONE
}
