/*
 * When the dialog this listener is attached to is dismissed, passes 7 to DialogQueue.removeDialog
 * on the shared queue instance.
 */
package com.garnorio.ccpay.dialog;

import android.content.DialogInterface;

import com.garnorio.ccpay.dialog2.DialogQueue;

/**
 * 对话框消失监听器，从对话框队列中移除
 */
class DismissToPayListener implements DialogInterface.OnDismissListener {
    private final LoadingManager helper;

    DismissToPayListener(LoadingManager helper) {
        this.helper = helper;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        DialogQueue.getInstance().removeDialog(7);
    }
}
