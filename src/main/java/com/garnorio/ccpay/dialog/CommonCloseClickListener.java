package com.garnorio.ccpay.dialog;

import android.view.View;

/**
 * Close button: runs the builder's negative listener (kept as sureListener), then dismisses.
 */
class CommonCloseClickListener implements View.OnClickListener {
    final CommonDialog dialog;

    CommonCloseClickListener(CommonDialog commonDialog) {
        this.dialog = commonDialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.sureListener != null) {
            dialog.sureListener.onClick(view);
        }
        dialog.dismiss();
    }
}
