/*
 * Login button handler for OtherUserBindPhoneWithin15Dialog; loginWithCode and WithinBindCallback
 * do all the loading, request and reply work.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

class WithinLoginClickListener implements View.OnClickListener {

    private final OtherUserBindPhoneWithin15Dialog dialog;

    WithinLoginClickListener(OtherUserBindPhoneWithin15Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.loginWithCode();
    }
}
