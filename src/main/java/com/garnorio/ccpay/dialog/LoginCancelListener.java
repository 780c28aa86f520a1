/*
 * Treats cancelling the login dialog, such as with the back key, like the close button: the
 * callback's onCloseLogin runs when a callback is set.
 */
package com.garnorio.ccpay.dialog;

import android.content.DialogInterface;

class LoginCancelListener implements DialogInterface.OnCancelListener {
    final LoginDialog owner;

    LoginCancelListener(LoginDialog loginDialog) {
        this.owner = loginDialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (this.owner.listener != null) {
            this.owner.listener.onCloseLogin();
        }
    }
}
