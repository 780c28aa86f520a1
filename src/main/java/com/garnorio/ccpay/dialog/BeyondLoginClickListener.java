/*
 * Login button handler for OtherUserBindPhoneBeyond15Dialog; the loading dialog, the request and
 * the reply handling all sit in loginWithCode and BeyondBindCallback.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

class BeyondLoginClickListener implements View.OnClickListener {

    private final OtherUserBindPhoneBeyond15Dialog dialog;

    BeyondLoginClickListener(OtherUserBindPhoneBeyond15Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.loginWithCode();
    }
}
