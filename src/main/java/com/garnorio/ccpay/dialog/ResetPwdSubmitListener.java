/*
 * Only the first password is length-checked. The confirmation is then compared with it as returned
 * by getTrimmedText: a mismatch shows a toast, and a match posts the reset with the dialog's
 * stored phone and code.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.util.InputHelper;
import com.garnorio.ccpay.util.ToastUtil;

class ResetPwdSubmitListener implements View.OnClickListener {
    final ResetPwdDialog dialog;

    @Override
    public void onClick(View v) {

        if (!InputHelper.isPasswordLengthValid(dialog.pwdEdit)) {
            return;
        }
        //新密码
        String pwd = InputHelper.getTrimmedText(dialog.pwdEdit);
        //再次输入密码
        String second = InputHelper.getTrimmedText(dialog.confirmPwdEdit);

        // For example, "abc123" against "abc124" fails equals, so only the mismatch toast shows
        // and no request is sent.
        if (!pwd.equals(second)) {
            //两次密码不匹配
            ToastUtil.showToast(dialog.mContext, dialog.mContext.getString(R.string.lion_toast_match_pwd_fail));
        } else {
            //获取了两次一致的密码
            dialog.requestResetPwd(dialog.mPhone, dialog.securityCode, pwd);
        }
    }

    ResetPwdSubmitListener(ResetPwdDialog dialog) {
        this.dialog = dialog;
    }
}
