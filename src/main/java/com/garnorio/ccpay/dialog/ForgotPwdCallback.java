/*
 * Receives the server's answer to the phone and code check made by ForgotPwdSubmitListener. When a
 * non-empty account comes back, it forwards that account with the submitted phone and code to the
 * dialog's listener; a failure shows the server message as a toast.
 */
package com.garnorio.ccpay.dialog;

import android.text.TextUtils;

import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.ResultPair;
import com.garnorio.ccpay.util.ToastUtil;

class ForgotPwdCallback extends RequestCallback {
    final String phone;
    final ForgotPwdSubmitListener submitListener;
    final String securityCode;

    @Override
    public void onSuccess(Object data) {
        super.onSuccess(data);
        // A null or empty account in the pair ends the flow silently, with no toast and no
        // callback.
        ResultPair ret = (ResultPair) data;
        String account = (String) ret.second;
        if (!TextUtils.isEmpty(account)) {
            if (submitListener.dialog.listener != null) {
                submitListener.dialog.listener.onSecurityVerified(account, phone, securityCode);
            }
        }
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        ToastUtil.showToast(submitListener.dialog.getContext(), msg);
    }

    ForgotPwdCallback(ForgotPwdSubmitListener submitListener, String phone, String securityCode) {
        this.submitListener = submitListener;
        this.phone = phone;
        this.securityCode = securityCode;
    }
}
