/*
 * Forwards the one-key login dialog's close button to the listener's onClose; the dialog is not
 * dismissed here.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

class ShanyanCloseListener implements View.OnClickListener {
    final OneKeyLoginDialog owner;

    ShanyanCloseListener(OneKeyLoginDialog authLoginDialog) {
        this.owner = authLoginDialog;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.listener != null) {
            this.owner.listener.onClose();
        }
    }
}
