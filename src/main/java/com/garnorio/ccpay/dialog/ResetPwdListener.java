package com.garnorio.ccpay.dialog;

/**
 * Outcome of ResetPwdDialog: the new password is set, or the user went back.
 */
interface ResetPwdListener {
    void onResetSuccess();

    void onCancel();
}
