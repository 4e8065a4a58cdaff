package com.ralsadex.tvmanager.vo;

public enum EnTCLSpdifType {
}
