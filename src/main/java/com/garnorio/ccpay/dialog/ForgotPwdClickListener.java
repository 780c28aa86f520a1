/*
 * Asks the register dialog's listener to open the forgot-password flow; with no listener set, the
 * click does nothing.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

class ForgotPwdClickListener implements View.OnClickListener {
    final RegisterDialog dialog;

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onForgotPassword();
        }
    }

    ForgotPwdClickListener(RegisterDialog dialog) {
        this.dialog = dialog;
    }
}
