/*
 * Positive-button handler of the exit dialog: finishes the activity that built the dialog, then
 * ends the whole process with System.exit(0).
 */
package com.torbedex.stb.live;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final ExitDialogTask task;

    ExitDialogListener(ExitDialogTask task) {
        this.task = task;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        task.activity.finish();
        System.exit(0);
    }
}
