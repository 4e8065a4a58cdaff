package com.ralsadex.tvmanager.vo;

/**
 * The input the chip starts on: the last saved source, or the source of the same ordinal.
 */
public enum EnTosSourceBootInput {
    EN_TOS_SOURCE_BOOT_LAST, EN_TOS_SOURCE_BOOT_ATV, EN_TOS_SOURCE_BOOT_DTV
}
