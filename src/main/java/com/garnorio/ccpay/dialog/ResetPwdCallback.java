/*
 * Reports the result of a password-reset request for ResetPwdDialog. Success shows a confirmation
 * toast and calls the listener's onResetSuccess; failure shows the server message. It does not
 * dismiss the dialog itself, and the listener check covers a dialog that is already dismissed.
 */
package com.garnorio.ccpay.dialog;

import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.util.ToastUtil;

class ResetPwdCallback extends RequestCallback{
    final ResetPwdDialog dialog;
    @Override
    public void onSuccess(Object data) {
        super.onSuccess(data);
        ToastUtil.showToast(dialog.mContext, dialog.mContext.getString(R.string.lion_toast_change_pwd_success));
        if (dialog.listener != null) {
            dialog.listener.onResetSuccess();
        }
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        super.onFailure(errorCode, msg);
        ToastUtil.showToast(dialog.mContext, msg);
    }

    ResetPwdCallback(ResetPwdDialog dialog) {
        this.dialog = dialog;
    }
}
