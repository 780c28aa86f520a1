/*
 * Handles a click on the disagree button: it always calls dismissAgreementDialog first, then
 * reports onDisagree only if a callback was given, so the dialog closes even when the callback is
 * null.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

import com.garnorio.ccpay.listener.AgreementListener;

/**
 * 不同意按钮点击监听器
 */
class DisagreeClickListener implements View.OnClickListener {
    private final AgreementListener callback;

    private final LoadingManager loginHelper;

    DisagreeClickListener(LoadingManager helper, AgreementListener callback) {
        this.loginHelper = helper;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        loginHelper.dismissAgreementDialog();
        if (callback != null) {
            callback.onDisagree();
        }
    }
}
