package com.ralsadex.tvmanager.vo;

/**
 * The language travels to the chip as its ordinal. EN_TCL_TELETEXT_LANG_MAX bounds the codes
 * read back, so it stays last.
 */
public enum EnTCLDecPageLanguage {
    EN_TCL_TELETEXT_LANG_WEST,
    EN_TCL_TELETEXT_LANG_MAX
}
