package com.garnorio.ccpay.listener;

/** Hears that a dialog has been dismissed, by any path. */
public interface OnDialogDismissListener {
    void onDialogDismiss();
}
