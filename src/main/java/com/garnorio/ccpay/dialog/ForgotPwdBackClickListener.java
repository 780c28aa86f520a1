/*
 * Routes the back icon's click to ForgotPwdDialog.onBackPressed, so it notifies cancellation the
 * same way the hardware back key does.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

class ForgotPwdBackClickListener implements View.OnClickListener {
    final ForgotPwdDialog dialog;

    @Override
    public void onClick(View v) {
        dialog.onBackPressed();
    }

    ForgotPwdBackClickListener(ForgotPwdDialog dialog) {
        this.dialog = dialog;
    }
}
