/*
 * Reminder booking is ordinal 0 and record booking is ordinal 1.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLBookingMode {
    EN_TCL_SCHEDULE_MODE_REMINDER,
    EN_TCL_SCHEDULE_MODE_RECORD
}
