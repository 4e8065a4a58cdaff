/*
 * S/PDIF output modes; TAudioManager exchanges them with the chip as ordinals.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLSpdifType {
    EN_TCL_SPDIF_OFF, EN_TCL_SPDIF_PCM, EN_TCL_SPDIF_RAW
}
