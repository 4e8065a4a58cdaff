package com.ralsadex.tvmanager;

interface ITOTUpdateCallBack {
    void OnToTUpdate();
}
