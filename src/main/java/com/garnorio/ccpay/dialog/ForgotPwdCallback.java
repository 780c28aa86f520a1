package com.garnorio.ccpay.dialog;

import android.text.TextUtils;

import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.ResultPair;
import com.garnorio.ccpay.util.ToastUtil;

/**
 * The field named dialog holds the submit listener. The dialog itself is reached through it.
 */
class ForgotPwdCallback extends RequestCallback {
    final String phone;
    final ForgotPwdSubmitListener dialog;
    final String password;

    @Override
    public void onSuccess(Object data) {
        super.onSuccess(data);
        ResultPair ret = (ResultPair) data;
        String realText = (String) ret.second;
        // An empty result text ends the flow silently, with no toast and no listener call.
        if (!TextUtils.isEmpty(realText)) {
            if (dialog.dialog.listener != null) {
                dialog.dialog.listener.onSecurityVerified(realText, phone, password);
            }
        }
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        // Only shows the server message. The dialog stays open for another attempt.
        ToastUtil.showToast(dialog.dialog.getContext(), msg);
    }

    ForgotPwdCallback(ForgotPwdSubmitListener dialog, String phone, String password) {
        this.dialog = dialog;
        this.phone = phone;
        this.password = password;
    }
}
