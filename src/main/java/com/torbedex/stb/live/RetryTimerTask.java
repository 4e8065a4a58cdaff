/*
 * Fires on the Timer's own thread and sends a message with what = 3 to the activity's mHandler, so
 * the network check runs on the handler's thread instead.
 */
package com.torbedex.stb.live;

import android.os.Message;

import java.util.TimerTask;

class RetryTimerTask extends TimerTask {
    final LoginActivity activity;

    RetryTimerTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 3;
        activity.mHandler.sendMessage(message);
    }
}
