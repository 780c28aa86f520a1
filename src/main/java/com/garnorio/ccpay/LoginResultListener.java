package com.garnorio.ccpay;

import com.garnorio.ccsdk.SdkUser;

/**
 * One-key login results and buttons, from the carrier's auth page (util.login) and from the local
 * one-key dialog (dialog.OneKeyLoginDialog).
 */
public interface LoginResultListener {
    void onLoginSuccess(SdkUser user);

    void onLoginFailed();

    /** The auth page is up, or never came up after a failure. */
    void onAuthPageFinish();

    void onBackPressed();

    void onClose();

    void onSwitchAccount();

    void onOtherLogin();

    void onGotoRegister();

    void onRegisterFast();

    void onForgotPassword();
}
