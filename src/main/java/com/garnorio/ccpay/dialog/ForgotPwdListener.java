package com.garnorio.ccpay.dialog;

/**
 * Outcome of ForgotPwdDialog: the phone and code were verified (with the account they belong to),
 * or the user went back.
 */
interface ForgotPwdListener {
    void onSecurityVerified(String account, String phone, String code);

    void onCancel();
}
