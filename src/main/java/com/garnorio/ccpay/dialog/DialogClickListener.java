package com.garnorio.ccpay.dialog;

import android.view.View;

/**
 * Runs the positive callback, then dismisses unless keepOnSure is set, in which case the dialog
 * stays shown.
 */
class DialogClickListener implements View.OnClickListener {
    final CommonDialog dialog;

    DialogClickListener(CommonDialog commonDialog) {
        this.dialog = commonDialog;
    }

    @Override
    public void onClick(View view) {
        if (this.dialog.positiveListener != null) {
            this.dialog.positiveListener.onClick(view);
        }
        if (!this.dialog.keepOnSure) {
            this.dialog.dismiss();
        }
    }
}
