package com.ralsadex.tvmanager;

interface ITVChannelCallBack {
    void notifyChannelUpdated(int condition, int reason, int data);
    void notifySessionEvent(int event, int client_id, int source_type);
    void onBookingRemindNotify(int nitify_state, int channel_id, int chnl_service_type, int schedule_id, int isRunningTunerMode);
    void onChScrambleChange(boolean isScramble, String state);
    void onChannelBlockNotify(String state, int data);
}
