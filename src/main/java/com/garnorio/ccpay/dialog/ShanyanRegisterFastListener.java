/*
 * Forwards the quick-register button of the one-key login dialog to the listener's onRegisterFast,
 * when a listener is set.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

class ShanyanRegisterFastListener implements View.OnClickListener {
    final OneKeyLoginDialog owner;

    ShanyanRegisterFastListener(OneKeyLoginDialog authLoginDialog) {
        this.owner = authLoginDialog;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.listener != null) {
            this.owner.listener.onRegisterFast();
        }
    }
}
