/*
 * Other-phone button handler that only reports onBindOtherPhone. It neither dismisses the dialog
 * nor passes any stored data, and with no listener the click does nothing.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

class WithinOtherPhoneClickListener implements View.OnClickListener {

    private final OtherUserBindPhoneWithin15Dialog dialog;

    WithinOtherPhoneClickListener(OtherUserBindPhoneWithin15Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onBindOtherPhone();
        }
    }
}
