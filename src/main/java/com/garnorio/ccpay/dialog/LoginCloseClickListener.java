/*
 * Passes a click on the login dialog's close button to the callback's onCloseLogin; the dialog
 * itself is not dismissed here.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

class LoginCloseClickListener implements View.OnClickListener {
    final LoginDialog owner;

    LoginCloseClickListener(LoginDialog loginDialog) {
        this.owner = loginDialog;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.listener != null) {
            this.owner.listener.onCloseLogin();
        }
    }
}
