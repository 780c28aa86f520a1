/*
 * Callbacks a registration dialog uses to show and hide loading, and to report a registration, a
 * forgot-password request, or a login's success, cancel or failure.
 */
package com.garnorio.ccpay.dialog;

import com.garnorio.ccsdk.SdkUser;

/**
 * 快速注册对话框（RegisterDialog）回调
 */
interface RegisterListener {
    void showLoading();

    void hideLoading();

    void onRegister(String account, String uid, String checkBoxStatus, String token);

    void onForgotPassword();

    void onLoginSuccess(SdkUser user);

    void onLoginCancel();

    void onLoginFail(String msg);
}
