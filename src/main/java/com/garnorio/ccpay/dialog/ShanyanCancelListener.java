/*
 * Turns cancelling the one-key login dialog, such as with the back key, into the listener's
 * onBackPressed call, when a listener is set.
 */
package com.garnorio.ccpay.dialog;

import android.content.DialogInterface;

class ShanyanCancelListener implements DialogInterface.OnCancelListener {
    final OneKeyLoginDialog owner;

    ShanyanCancelListener(OneKeyLoginDialog authLoginDialog) {
        this.owner = authLoginDialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (this.owner.listener != null) {
            this.owner.listener.onBackPressed();
        }
    }
}
