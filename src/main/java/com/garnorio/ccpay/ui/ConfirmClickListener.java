/*
 * Confirms the pending JavaScript dialog result when the button is clicked, then has the owning
 * WebViewFragment dismiss its dialog.
 */
package com.garnorio.ccpay.ui;

import android.view.View;
import android.webkit.JsResult;

/**
 * Description:确认弹窗事件
 */
class ConfirmClickListener implements View.OnClickListener {
    final WebViewFragment owner;
    final JsResult result;

    ConfirmClickListener(final WebViewFragment owner, JsResult jsResult) {
        this.owner = owner;
        result = jsResult;
    }


    @Override
    public void onClick(View v) {
        result.confirm();
        owner.dismissDialog();
    }
}
