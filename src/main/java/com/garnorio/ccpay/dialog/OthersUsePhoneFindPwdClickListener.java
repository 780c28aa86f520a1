/*
 * Find-password button of OthersUsePhoneDialog: dismisses the dialog, then calls its listener's
 * onFindPassword if a listener is set.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

class OthersUsePhoneFindPwdClickListener implements View.OnClickListener {
    final OthersUsePhoneDialog dialog;

    OthersUsePhoneFindPwdClickListener(OthersUsePhoneDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onFindPassword();
        }
    }
}
