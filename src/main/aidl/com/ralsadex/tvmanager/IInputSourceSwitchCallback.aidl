package com.ralsadex.tvmanager;

interface IInputSourceSwitchCallback {
    void onSwitch(int targetSource, int result);
}
