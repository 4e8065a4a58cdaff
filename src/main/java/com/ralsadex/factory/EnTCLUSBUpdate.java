package com.ralsadex.factory;

/**
 * The USB update and backup types of IService.doUSBUpdate. The order follows the index TService
 * hands to the chip (0..9); it travels across Binder as its ordinal.
 */
public enum EnTCLUSBUpdate {
	EN_TCL_USB_MAIN_UPDATE,
	EN_TCL_USB_MEMC_UPDATE,
	EN_TCL_USB_HDCP_UPDATE,
	EN_TCL_USB_MBOOT_UPDATE,
	EN_TCL_USB_CI_PLUS_KEY_UPDATE,
	EN_TCL_USB_NVM_UPDATE,
	EN_TCL_USB_NVM_BACKUP,
	EN_TCL_CH_LIST_UPDATE,
	EN_TCL_CH_LIST_BACKUP,
	EN_TCL_USB_FRC_IMAGE_UPDATE
}
