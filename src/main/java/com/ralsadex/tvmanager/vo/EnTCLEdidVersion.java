/*
 * EDID 1.4 is ordinal 0 and EDID 2.0 is ordinal 1.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLEdidVersion {
    EN_TCL_EDID_1_4, EN_TCL_EDID_2_0
}
