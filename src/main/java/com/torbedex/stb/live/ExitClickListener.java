/*
 * Click handler for the network-error layer's exit button; it only calls the activity's exitApp,
 * which posts ExitDialogTask.
 */
package com.torbedex.stb.live;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final LoginActivity activity;

    ExitClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.exitApp();
    }
}
