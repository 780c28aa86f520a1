/*
 * Forwards the other-login button of the one-key dialog to the listener's onOtherLogin, the same
 * fallback both login callbacks use on failure.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

class ShanyanOtherLoginListener implements View.OnClickListener {
    final OneKeyLoginDialog owner;

    ShanyanOtherLoginListener(OneKeyLoginDialog authLoginDialog) {
        this.owner = authLoginDialog;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.listener != null) {
            this.owner.listener.onOtherLogin();
        }
    }
}
