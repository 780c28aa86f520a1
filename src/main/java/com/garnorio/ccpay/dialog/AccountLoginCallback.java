/*
 * Handles the reply to the plain account login request started by the one-key login dialog:
 * success hands the returned user to the dialog's listener, failure shows a toast and falls back
 * to the other-login flow, and onFinish hides the shared loading dialog.
 */
package com.garnorio.ccpay.dialog;

import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.ResultPair;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.util.ToastUtil;
import com.garnorio.ccsdk.SdkUser;

class AccountLoginCallback extends RequestCallback {
    final OneKeyLoginDialog owner;

    AccountLoginCallback(OneKeyLoginDialog authLoginDialog) {
        this.owner = authLoginDialog;
    }

    @Override
    public void onSuccess(Object data) {
        super.onSuccess(data);
        // The cast assumes the success data is a ResultPair whose second element is an SdkUser;
        // any other data throws ClassCastException.
        ResultPair pair = (ResultPair) data;
        if (owner.listener != null) {
            owner.listener.onLoginSuccess((SdkUser) pair.second);
        }
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        super.onFailure(errorCode, msg);
        ToastUtil.showToast(this.owner.mContext, R.string.lion_shanyan_login_fail);
        if (this.owner.listener != null) {
            this.owner.listener.onOtherLogin();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        LoadingManager.getInstance().dismissLoadingDialog();
    }
}
