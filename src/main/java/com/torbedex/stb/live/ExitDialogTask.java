/*
 * Builds an "exit" dialog whose single positive button carries the question text, shows it and at
 * once clicks that button. The exit listener therefore runs right after show, without waiting for
 * input. BUTTON1 is the older alias of the positive button.
 */
package com.torbedex.stb.live;

import android.app.AlertDialog;

class ExitDialogTask implements Runnable {
    final LoginActivity activity;
    ExitDialogTask(LoginActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        (new AlertDialog.Builder(this.activity)).setTitle("exit")
            .setPositiveButton("Do you want to exit the application ?", new ExitDialogListener(this))
            .show()
            .getButton(AlertDialog.BUTTON1)
            .performClick();

    }
}
