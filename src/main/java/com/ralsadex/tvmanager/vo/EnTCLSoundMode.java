/*
 * Standard, music, movie and user modes take ordinals 0 through 3.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLSoundMode {
    EN_TCL_SOUND_MODE_STANDARD, EN_TCL_SOUND_MODE_MUSIC, EN_TCL_SOUND_MODE_MOVIE, EN_TCL_SOUND_MODE_USER
}
