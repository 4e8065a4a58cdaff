package com.ralsadex.tvmanager.aidl;

import com.ralsadex.tvmanager.IDtvEpgUpdateListener;
import com.ralsadex.tvmanager.vo.PresentFollowingEventInfo;

interface IDtvEpgProxy {
    boolean getEpgUpdateStatus();
    int getEventCount(int prog_index, long baseTime, long endTime);
    String getEventDescriptor(int prog_index, long baseTime, int descriptorType);
    List getEventInfo(int prog_index, long startTime, long endTime, int maxEventInfoCount);
    PresentFollowingEventInfo getPresentFollowingEventInfo(int prog_index, boolean isPresent, int reserved);
    String getShortDescription(int prog_index, int service_id);
    void registerDtvEpgUpdateListener(String key, IDtvEpgUpdateListener listener);
    void unregisterDtvEpgUpdateListener(String key, IDtvEpgUpdateListener listener);
}
