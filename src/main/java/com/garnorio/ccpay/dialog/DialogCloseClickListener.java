/*
 * Close-button click handler that dismisses the dialog first and then, if a click listener is set,
 * reports onDialogDismiss to it.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

class DialogCloseClickListener implements View.OnClickListener {
    private final ActivityDialog dialog;

    DialogCloseClickListener(ActivityDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (dialog.clickListener != null) {
            dialog.clickListener.onDialogDismiss();
        }
    }
}
