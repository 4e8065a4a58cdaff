/*
 * Dialog button listener whose click only dismisses the dialog, leaving the updater untouched.
 */
package com.sellania.tc.support;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final UpdateManager updater;

    DismissListener(UpdateManager updater) {
        this.updater = updater;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
