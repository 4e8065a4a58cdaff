package com.ralsadex.tvmanager.vo;

/**
 * The ordinal is the CI event code: 3 opens an enquiry, 4 a menu and 5 a list.
 */
public enum EnTCLCamNtyType {
    EN_TCL_NONE,
    EN_TCL_CAM_INSERT,
    EN_TCL_CAM_REMOVE,
    EN_TCL_ENQ,
    EN_TCL_MENU,
    EN_TCL_LIST
}
