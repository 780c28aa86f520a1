/*
 * Forwards the register button of the one-key login dialog to the listener's onGotoRegister, when
 * a listener is set; nothing else happens.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

class ShanyanGotoRegisterListener implements View.OnClickListener {
    final OneKeyLoginDialog owner;

    ShanyanGotoRegisterListener(OneKeyLoginDialog authLoginDialog) {
        this.owner = authLoginDialog;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.listener != null) {
            this.owner.listener.onGotoRegister();
        }
    }
}
