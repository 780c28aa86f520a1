/*
 * Handles the reply to the token SMS login request from the one-key dialog: success reports the
 * SdkUser held in the result pair, failure shows a toast and routes to other login, and onFinish
 * hides the loading dialog.
 */
package com.garnorio.ccpay.dialog;

import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.ResultPair;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.util.ToastUtil;
import com.garnorio.ccsdk.SdkUser;

class TokenLoginCallback extends RequestCallback {
    final OneKeyLoginDialog owner;

    TokenLoginCallback(OneKeyLoginDialog authLoginDialog) {
        this.owner = authLoginDialog;
    }

    @Override
    public void onSuccess(Object data) {
        super.onSuccess(data);
        // The data must be a ResultPair with an SdkUser as its second element, or the casts throw
        // ClassCastException.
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
