/*
 * On any broadcast it receives, asks the activity to check the network, passing whether a page
 * load is pending.
 */
package com.torbedex.stb.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NetworkReceiver extends BroadcastReceiver {
    final LoginActivity activity;

    NetworkReceiver(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.checkNetwork(activity.loadPending);
    }
}
