package com.ralsadex.tvmanager.vo;

parcelable AtvScanResult;
