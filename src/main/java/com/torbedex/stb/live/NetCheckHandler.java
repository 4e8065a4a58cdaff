/*
 * Handles retry ticks from RetryTimerTask on the handler's thread. Each tick runs a network check,
 * and the run ends after three ticks or as soon as the network is back. The state it needs
 * (retryCount, retryTimer, loadPending, netBad) lives in LoginActivity.
 */
package com.torbedex.stb.live;

import android.os.Handler;
import android.os.Message;
import android.view.View;

//点击重连
class NetCheckHandler extends Handler {
    final LoginActivity activity;

    NetCheckHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0x03: {
                // With ticks at 0, 3 and 6 s, the third tick cancels the timer, resets the count
                // and hides the spinner, yet still runs one more check below.
                activity.retryCount = activity.retryCount + 1;
                if (activity.retryCount == 3) {
                    if (activity.retryTimer != null) {
                        activity.retryTimer.cancel();
                    }
                    activity.retryCount = 0;
                    activity.progressBar.setVisibility(View.GONE);
                }
                // loadPending as firstCheck makes a success after a failed start do the first
                // load, read DNS and register the receiver.
                activity.checkNetwork(activity.loadPending);
                // On success the layer and spinner were already hidden by onNetRecovered inside
                // checkNetwork; only the timer is cleaned up here.
                if (activity.netBad == false) {
                    //当前为有网路状态，停止计时器，重连次数设置为0
                    if (activity.retryTimer != null) {
                        activity.retryTimer.cancel();
                    }
                    activity.retryCount = 0;
                }
                break;
            }
        }
    }
}
