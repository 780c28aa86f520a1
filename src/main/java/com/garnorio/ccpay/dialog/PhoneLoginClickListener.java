/*
 * Sets actionTaken so dismissing the login dialog skips onDismiss, then asks the callback to
 * switch to phone login.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

class PhoneLoginClickListener implements View.OnClickListener {
    final LoginDialog owner;

    PhoneLoginClickListener(LoginDialog loginDialog) {
        this.owner = loginDialog;
    }

    @Override
    public void onClick(View view) {
        this.owner.actionTaken = true;
        if (this.owner.listener != null) {
            this.owner.listener.onPhoneLogin();
        }
    }
}
