/*
 * Marks the login dialog as having an action taken, so its later dismissal skips the onDismiss
 * callback, then asks the callback to open registration.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

class GotoRegisterClickListener implements View.OnClickListener {
    final LoginDialog owner;

    GotoRegisterClickListener(LoginDialog loginDialog) {
        this.owner = loginDialog;
    }

    @Override
    public void onClick(View view) {
        this.owner.actionTaken = true;
        if (this.owner.listener != null) {
            this.owner.listener.onGotoRegister();
        }
    }
}
