/*
 * Forwards a cancel of the dialog, such as a back press or outside tap, to its click listener as
 * onDialogDismiss, when one is set.
 */
package com.garnorio.ccpay.dialog;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    private final ActivityDialog dialog;

    DialogCancelListener(ActivityDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (dialog.clickListener != null) {
            dialog.clickListener.onDialogDismiss();
        }
    }
}
