package com.garnorio.ccpay.dialog;

import android.view.View;

/**
 * Runs the close callback first, then dismisses unless hideGap is set, in which case the dialog
 * stays shown.
 */
class DialogClickListener implements View.OnClickListener {
    final CommonDialog dialog;

    DialogClickListener(CommonDialog commonDialog) {
        this.dialog = commonDialog;
    }

    @Override
    public void onClick(View view) {
        if (this.dialog.closeListener != null) {
            this.dialog.closeListener.onClick(view);
        }
        if (!this.dialog.hideGap) {
            this.dialog.dismiss();
        }
    }
}
