package com.ralsadex.tvmanager;

import com.ralsadex.tvmanager.aidl.IDtvEpgProxy;
import com.ralsadex.tvmanager.aidl.ITvChannelProxy;
import tvos.tv.event.ITEventRegister;

interface ITclTvService {
    IDtvEpgProxy getDtvEpgProxy();
    ITEventRegister getTEventRegister();
    ITvChannelProxy getTvChannelProxy();
}
