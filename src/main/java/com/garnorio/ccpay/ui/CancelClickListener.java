/*
 * Cancels the pending JavaScript dialog result when the button is clicked, then has the owning
 * WebViewFragment dismiss its dialog.
 */
package com.garnorio.ccpay.ui;

import android.view.View;
import android.webkit.JsResult;

/**
 * Description:取消弹窗事件
 */
class CancelClickListener implements View.OnClickListener {
    final WebViewFragment owner;
    final JsResult result;

    CancelClickListener(final WebViewFragment owner, JsResult jsResult) {
        this.owner = owner;
        result = jsResult;
    }

    @Override
    public void onClick(View v) {
        result.cancel();
        owner.dismissDialog();
    }
}
