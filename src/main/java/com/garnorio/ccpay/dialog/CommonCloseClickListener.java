/*
 * Close-button handler that runs the dialog's negative listener, if set, and then always closes
 * the dialog.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

/**
 * Close button: runs the builder's negative listener, then dismisses.
 */
class CommonCloseClickListener implements View.OnClickListener {
    final CommonDialog dialog;

    CommonCloseClickListener(CommonDialog commonDialog) {
        this.dialog = commonDialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.negativeListener != null) {
            // The listener gets the close button's view, and it runs while the dialog is still
            // showing.
            dialog.negativeListener.onClick(view);
        }
        dialog.dismiss();
    }
}
