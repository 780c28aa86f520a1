package com.garnorio.ccpay.dialog;

import android.content.DialogInterface;

/**
 * Buttons of PhoneLoginDialog (the SMS-code login screen).
 */
interface PhoneLoginListener {
    /** 登录: the phone and its SMS code. */
    void onPhoneSubmit(String phone, String sms);

    /** 账号授权登录 through the market app. */
    void onAccountAuth();

    /** 快速注册 */
    void onPhoneRegister();

    /** 关闭 */
    void onCloseLogin();

    /** 账号密码登录 */
    void onAccountLogin();

    /** 前往注册 (one-tap account creation) */
    void gotoRegister();

    /** 忘记密码 */
    void onForgotPassword();

    /** The market app's authorisation result. */
    void onLoginResult(String account, String uid, String checkBoxStatus, String token);

    /** Closed without choosing anything. */
    void onDismiss(DialogInterface dialog);
}
