package com.ralsadex.tvmanager.vo;

/**
 * The chip reports the state as an ordinal: teletext closed or open. EN_TCL_TEXT_STATE_MAX bounds
 * it, so it stays last.
 */
public enum EnTCLTeletextState {
    EN_TCL_TEXT_STATE_OFF,
    EN_TCL_TEXT_STATE_ON,
    EN_TCL_TEXT_STATE_MAX
}
