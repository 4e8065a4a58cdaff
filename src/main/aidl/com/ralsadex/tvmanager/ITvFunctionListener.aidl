package com.ralsadex.tvmanager;

interface ITvFunctionListener {
    void onFunctionNotify(int what, int arg1, int arg2);
}
