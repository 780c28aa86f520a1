/*
 * Sets actionTaken so the later dismissal skips onDismiss, then asks the callback to start quick
 * registration.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

class RegisterQuickListener implements View.OnClickListener {
    final LoginDialog owner;

    RegisterQuickListener(LoginDialog loginDialog) {
        this.owner = loginDialog;
    }

    @Override
    public void onClick(View view) {
        this.owner.actionTaken = true;
        if (this.owner.listener != null) {
            this.owner.listener.onRegisterQuick();
        }
    }
}
