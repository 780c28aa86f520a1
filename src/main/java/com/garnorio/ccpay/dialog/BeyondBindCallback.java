/*
 * Turns the reply to the code login posted by OtherUserBindPhoneBeyond15Dialog.loginWithCode into
 * three outcomes: a listener call with the logged-in user, a toast of the failure message, and a
 * closed loading dialog.
 */
package com.garnorio.ccpay.dialog;

import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.ResultPair;
import com.garnorio.ccpay.util.ToastUtil;
import com.garnorio.ccsdk.SdkUser;

class BeyondBindCallback extends RequestCallback {

    private final OtherUserBindPhoneBeyond15Dialog dialog;

    BeyondBindCallback(OtherUserBindPhoneBeyond15Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object data) {
        super.onSuccess(data);
        // Expects a ResultPair whose second is an SdkUser; any other data throws
        // ClassCastException here.
        ResultPair pair = (ResultPair) data;
        if (dialog.listener != null) {
            // With no listener the user is dropped, and nothing here dismisses the dialog.
            dialog.listener.onLoginSuccess((SdkUser) pair.second);
        }
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        super.onFailure(errorCode, msg);
        ToastUtil.showToast(dialog.mContext, msg);
    }

    @Override
    public void onFinish() {
        // Stops the loading shown by loginWithCode.
        super.onFinish();
        LoadingManager.getInstance().dismissLoadingDialog();
    }
}
