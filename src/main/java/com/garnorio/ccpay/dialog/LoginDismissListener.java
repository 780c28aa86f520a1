/*
 * Reports dismissal of the login dialog to the callback's onDismiss only when no listener has set
 * actionTaken, so hand-offs aren't reported as closes.
 */
package com.garnorio.ccpay.dialog;

import android.content.DialogInterface;

class LoginDismissListener implements DialogInterface.OnDismissListener {
    final LoginDialog owner;

    LoginDismissListener(LoginDialog loginDialog) {
        this.owner = loginDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (!this.owner.actionTaken && this.owner.listener != null) {
            this.owner.listener.onDismiss(dialogInterface);
        }
    }
}
