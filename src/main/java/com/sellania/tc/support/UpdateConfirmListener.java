/*
 * Confirm-button listener: closes the prompt dialog, then asks the updater to show its progress
 * dialog.
 */
package com.sellania.tc.support;

import android.content.DialogInterface;

class UpdateConfirmListener implements DialogInterface.OnClickListener {
    final UpdateManager updater;

    UpdateConfirmListener(UpdateManager updater) {
        this.updater = updater;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        updater.showProgressDialog();
    }
}
