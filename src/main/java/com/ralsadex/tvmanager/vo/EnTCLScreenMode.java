/*
 * Auto, 4:3 and 16:9 take ordinals 0, 1 and 2.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLScreenMode {
    EN_TCL_SCREEN_MODE_AUTO, EN_TCL_SCREEN_MODE_4_3, EN_TCL_SCREEN_MODE_16_9
}
