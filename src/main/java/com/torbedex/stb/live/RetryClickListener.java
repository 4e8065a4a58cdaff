/*
 * Retry button handler; onRetryClicked either starts a timed retry run or hides the error layer
 * when the network is already back.
 */
package com.torbedex.stb.live;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final LoginActivity activity;

    RetryClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onRetryClicked();
    }
}
