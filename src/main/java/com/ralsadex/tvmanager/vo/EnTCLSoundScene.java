/*
 * Desktop is ordinal 0 and wall is ordinal 1, by declaration order.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLSoundScene {
    EN_TCL_SOUND_SCENE_DESKTOP, EN_TCL_SOUND_SCENE_WALL
}
