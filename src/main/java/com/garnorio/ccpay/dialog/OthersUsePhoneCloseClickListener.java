/*
 * Close button of OthersUsePhoneDialog: dismisses the dialog, then calls its listener's onClose if
 * a listener is set.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

class OthersUsePhoneCloseClickListener implements View.OnClickListener {
    final OthersUsePhoneDialog dialog;

    OthersUsePhoneCloseClickListener(OthersUsePhoneDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onClose();
        }
    }
}
