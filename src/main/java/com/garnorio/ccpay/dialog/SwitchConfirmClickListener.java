/*
 * Confirm button handler: it checks the typed code, then hides the keyboard and asks the dialog to
 * send the phone update.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

import com.garnorio.ccpay.util.InputHelper;
import com.garnorio.ccpay.util.InputUtils;

class SwitchConfirmClickListener implements View.OnClickListener {

    private final SwitchAccountBindPhoneDialog dialog;

    SwitchConfirmClickListener(SwitchAccountBindPhoneDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // On an invalid code nothing is sent; the input is made focusable again, including in
        // touch mode, so the user can correct it.
        if (!InputHelper.isVerificationCodeValid(dialog.securityCodeInput)) {
            dialog.securityCodeInput.setFocusable(true);
            dialog.securityCodeInput.setFocusableInTouchMode(true);
            return;
        }

        String securityCode = dialog.securityCodeInput.getText().toString();
        InputUtils.hideKeyboard(dialog.mContext, dialog.securityCodeInput);
        dialog.sendUpdatePhone(securityCode);
    }
}
