/*
 * Sets actionTaken so the later dismissal skips onDismiss, then asks the callback to start the
 * password reset flow.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

class ResetPwdClickListener implements View.OnClickListener {
    final LoginDialog owner;

    ResetPwdClickListener(LoginDialog loginDialog) {
        this.owner = loginDialog;
    }

    @Override
    public void onClick(View view) {
        this.owner.actionTaken = true;
        if (this.owner.listener != null) {
            this.owner.listener.onResetPwd();
        }
    }
}
