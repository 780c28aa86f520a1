/*
 * Handles the server's answer to the token login that AuthStepCallback posts with the one-key
 * login token. Both outcomes close the auth page first. Success hands the SdkUser to the login
 * listener and then refreshes the cached flash status. Failure shows a toast and reports
 * onLoginFailed. It reaches the helper and the listener through its parent AuthStepCallback.
 */
package com.garnorio.ccpay.util.login;

import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.ResultPair;
import com.garnorio.ccpay.util.LogUtil;
import com.garnorio.ccpay.util.ToastUtil;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccsdk.SdkUser;

class ProtocolLoginCallback extends RequestCallback {
    final AuthStepCallback parent;

    @Override
    public void onSuccess(Object response) {
        super.onSuccess(response);
        ShanyanHelper.getInstance().finishAuthActivity();
        LogUtil.log("ShanyanHelper", "ProtocolLoginByShanyan onSuccess");
        ResultPair resultPair = (ResultPair) response;
        if (parent.listener != null) {
            parent.listener.onLoginSuccess((SdkUser) resultPair.second);
        }
        // This uses refreshFlashStatus rather than requestCheckFlashStatus, because the latter
        // would answer from the cached value and send no request.
        parent.helper.refreshFlashStatus();
    }

    @Override
    public void onFailure(int code, String msg) {
        super.onFailure(code, msg);
        ShanyanHelper.getInstance().finishAuthActivity();
        LogUtil.log("ShanyanHelper", "ProtocolLoginByShanyan onFailure errMsg:" + msg);
        ToastUtil.showToast(parent.helper.mContext, R.string.lion_shanyan_login_fail);
        if (parent.listener != null) {
            parent.listener.onLoginFailed();
        }
    }

    ProtocolLoginCallback(AuthStepCallback parent) {
        super();
        this.parent = parent;
    }
}
