/*
 * Forwards a click on the account authorization button to the login dialog's callback, doing
 * nothing when no callback is set.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

class AccountAuthClickListener implements View.OnClickListener {
    final LoginDialog owner;

    AccountAuthClickListener(LoginDialog loginDialog) {
        this.owner = loginDialog;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.listener != null) {
            this.owner.listener.onAccountAuth();
        }
    }
}
