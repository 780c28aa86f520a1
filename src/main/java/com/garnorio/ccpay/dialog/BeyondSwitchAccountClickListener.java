/*
 * Switch-account button handler that passes the dialog's PhoneBindInfo and verification code on to
 * the listener; without a listener the click does nothing.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

class BeyondSwitchAccountClickListener implements View.OnClickListener {

    private final OtherUserBindPhoneBeyond15Dialog dialog;

    BeyondSwitchAccountClickListener(OtherUserBindPhoneBeyond15Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onSwitchAccount(dialog.userInfo, dialog.verifyCode);
        }
    }
}
