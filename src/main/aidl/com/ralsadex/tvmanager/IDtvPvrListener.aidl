package com.ralsadex.tvmanager;

interface IDtvPvrListener {
    void onPvrNotify(int pvrNotifyCode, int param1, int param2);
}
