/*
 * Two special modes, hotel and shop, with ordinals 0 and 1.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLSpecialMode {
    EN_TCL_SPECIAL_MODE_HOTEL, EN_TCL_SPECIAL_MODE_SHOP
}
