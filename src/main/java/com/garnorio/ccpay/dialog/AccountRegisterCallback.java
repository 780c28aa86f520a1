/*
 * Reports the result of an account-name registration request back to its RegisterDialog. Start and
 * finish toggle the listener's loading indicator, success shows a toast and hands the new user to
 * the listener, and failure shows the server message. Each listener call is null-checked because
 * RegisterDialog.dismiss sets the listener to null.
 */
package com.garnorio.ccpay.dialog;

import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.network.ResultPair;
import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.util.ToastUtil;
import com.garnorio.ccsdk.SdkUser;

class AccountRegisterCallback extends RequestCallback {
    final RegisterDialog dialog;
    @Override
    public void onStart() {
        super.onStart();
        if (dialog.listener != null) {
            dialog.listener.showLoading();
        }
    }

    @Override
    public void onSuccess(Object data) {
        super.onSuccess(data);
        // The payload must be a ResultPair whose second element is an SdkUser, or the casts here
        // throw ClassCastException.
        ResultPair retUser = (ResultPair) data;
        ToastUtil.showToast(dialog.mContext, dialog.getContext().getString(R.string.lion_toast_register_success));
        // 回调登录成功
        if (dialog.listener != null) {
            dialog.listener.onLoginSuccess((SdkUser) retUser.second);
            dialog.dismiss();
        }
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        super.onFailure(errorCode, msg);
        ToastUtil.showToast(dialog.mContext, msg);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (dialog.listener != null) {
            dialog.listener.hideLoading();
        }
    }

    AccountRegisterCallback(RegisterDialog dialog) {
        this.dialog = dialog;
    }
}
