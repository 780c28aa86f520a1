/*
 * Button callbacks of the account login dialog, one per action, plus the result of account
 * authorization and the dialog's dismissal.
 */
package com.garnorio.ccpay.dialog;

import android.content.DialogInterface;

/**
 * 登录对话框（LoginDialog）按钮回调
 */
interface LoginCallback {
    /** 账号授权登录 */
    void onAccountAuth();

    /** 去注册（一键创建账号） */
    void onGotoRegister();

    /** 关闭按钮或返回键 */
    void onCloseLogin();

    /** 账号密码登录 */
    void onSubmit(String account, String pwd);

    /** 快速注册 */
    void onRegisterQuick();

    /** 忘记密码 */
    void onResetPwd();

    /** 手机号登录 */
    void onPhoneLogin();

    /** 授权登录的结果 */
    void onLoginResult(String account, String uid, String checkBoxStatus, String token);

    void onDismiss(DialogInterface dialog);
}
