/*
 * Routes the back icon to ResetPwdDialog.onBackPressed, so the listener gets onCancel before the
 * dialog closes.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

class ResetPwdBackClickListener implements View.OnClickListener {
    final ResetPwdDialog dialog;

    @Override
    public void onClick(View v) {
        dialog.onBackPressed();
    }

    ResetPwdBackClickListener(ResetPwdDialog dialog) {
        this.dialog = dialog;
    }
}
