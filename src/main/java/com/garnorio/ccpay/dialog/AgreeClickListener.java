package com.garnorio.ccpay.dialog;

import android.view.View;

/**
 * 同意按钮点击监听器
 */
class AgreeClickListener implements View.OnClickListener {
    private final com.garnorio.ccpay.listener.AgreementListener callback;

    private final LoadingManager loginHelper;

    AgreeClickListener(LoadingManager helper, com.garnorio.ccpay.listener.AgreementListener callback) {
        this.loginHelper = helper;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // The dialog is closed before onAgree runs. With a null callback, only the close happens.
        loginHelper.dismissAgreementDialog();
        if (callback != null) {
            callback.onAgree();
        }
    }
}
