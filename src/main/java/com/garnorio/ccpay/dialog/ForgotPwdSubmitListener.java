/*
 * When next is clicked, checks the phone format and then the code format, stops at the first
 * failure, and otherwise posts a ForgotPwdRequest with the values read through getTrimmedText.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

import com.garnorio.ccpay.network.request.ForgotPwdRequest;
import com.garnorio.ccpay.util.InputHelper;

class ForgotPwdSubmitListener implements View.OnClickListener {
    final ForgotPwdDialog dialog;

    @Override
    public void onClick(View v) {
        if (!InputHelper.validatePhoneNumberView(dialog.phoneEdit)) {
            return;
        }
        if (!InputHelper.isVerificationCodeValid(dialog.securityEdit)) {
            return;
        }
        String securityCode = InputHelper.getTrimmedText(dialog.securityEdit);
        String phone = InputHelper.getTrimmedText(dialog.phoneEdit);
        // The same phone and code go to the callback, so it forwards exactly what was submitted,
        // even if the fields are edited later.
        new ForgotPwdRequest(dialog.getContext(), phone, securityCode, new ForgotPwdCallback(this, phone, securityCode)).postRequest();
    }

    ForgotPwdSubmitListener(ForgotPwdDialog dialog) {
        this.dialog = dialog;
    }
}
