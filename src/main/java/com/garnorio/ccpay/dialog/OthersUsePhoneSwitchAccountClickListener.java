/*
 * Switch-account button of OthersUsePhoneDialog: dismisses the dialog, then calls its listener's
 * onSwitchAccount if a listener is set.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

class OthersUsePhoneSwitchAccountClickListener implements View.OnClickListener {
    final OthersUsePhoneDialog dialog;

    OthersUsePhoneSwitchAccountClickListener(OthersUsePhoneDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onSwitchAccount();
        }
    }
}
