/*
 * Checks the trimmed account and password from the login form and, when both pass, marks an action
 * taken and submits them to the callback.
 */
package com.garnorio.ccpay.dialog;

import android.text.TextUtils;
import android.view.View;

import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.util.InputHelper;
import com.garnorio.ccpay.util.ToastUtil;

class LoginSubmitListener implements View.OnClickListener {
    final LoginDialog owner;

    LoginSubmitListener(LoginDialog loginDialog) {
        this.owner = loginDialog;
    }

    @Override
    public void onClick(View view) {
        String account = InputHelper.getTrimmedText(this.owner.accountInput);
        String password = InputHelper.getTrimmedText(this.owner.pwdInput);
        // An empty account shows a toast and stops, so the password is not checked in that case.
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showToast(this.owner.mContext, this.owner.mContext.getString(R.string.lion_toast_nick_name_cannot_empty));
        } else if (!InputHelper.isPasswordLengthValid(this.owner.pwdInput)) {
            // A password of invalid length shows no message here; the field is only made focusable
            // again.
            this.owner.pwdInput.setFocusable(true);
            this.owner.pwdInput.setFocusableInTouchMode(true);
        } else {
            // Set before the callback runs, so any dismissal it causes skips onDismiss.
            this.owner.actionTaken = true;
            if (this.owner.listener != null) {
                this.owner.listener.onSubmit(account, password);
            }
        }
    }
}
