package com.ralsadex.tvmanager;

interface ITvCecListener {
    void onCecNotify(int what, int val1, int val2);
}
