package com.ralsadex.tvmanager.vo;

/**
 * The language travels to the chip as its ordinal. Code 0 is English: the menu language maps
 * only codes from 1 up and keeps English for 0. EN_TCL_LANGUAGE_MAX bounds the codes read back,
 * so it stays last.
 */
public enum EnTCLLanguage {
    EN_TCL_LANGUAGE_ENGLISH,
    EN_TCL_LANGUAGE_CHINESE,
    EN_TCL_LANGUAGE_MAX
}
