package com.ralsadex.tvmanager;

interface IAtvPlayerEventCallback {
    void onInputSignalChanged(int source, boolean hasSignal);
    void onSignalStatusChanged(int source, int sigStatus);
}
