/*
 * Forwards the forgot-password button of the one-key login dialog to the listener's
 * onForgotPassword, when a listener is set.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

class ShanyanForgotPwdListener implements View.OnClickListener {
    final OneKeyLoginDialog owner;

    ShanyanForgotPwdListener(OneKeyLoginDialog authLoginDialog) {
        this.owner = authLoginDialog;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.listener != null) {
            this.owner.listener.onForgotPassword();
        }
    }
}
