package com.ralsadex.tvmanager.vo;

public enum EnTCLSignalStatus {
    EN_TCL_NULL
}
