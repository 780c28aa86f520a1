/*
 * When the dialog is dismissed, calls releaseAuthDialog on the helper and then passes 2 to
 * DialogQueue.removeDialog on the shared queue instance, in that order.
 */
package com.garnorio.ccpay.dialog;

import android.content.DialogInterface;

import com.garnorio.ccpay.dialog2.DialogQueue;

/**
 * 对话框消失监听器，从对话框队列中移除
 */
class DismissAuthListener implements DialogInterface.OnDismissListener {
    private final LoadingManager helper;

    DismissAuthListener(LoadingManager helper) {
        this.helper = helper;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        helper.releaseAuthDialog();
        DialogQueue.getInstance().removeDialog(2);
    }
}
