package com.ralsadex.tvmanager.vo;

public enum EnTCLDiseqcInput {
    EN_TCL_SATELLITE_DISEQC_COM_DISABLE
}
