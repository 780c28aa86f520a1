/*
 * Results that the "logging in" dialog reports to its current listener after a delayed login
 * request.
 */
package com.garnorio.ccpay.dialog;

import com.garnorio.ccsdk.SdkUser;

/**
 * "登录中" 对话框（LoginWaitingDialog）的登录结果
 */
interface LoginListener {
    void onLoginSuccess(SdkUser user);

    void onLoginFail(String msg);

    void onLoginCancel();

    /** 去登录：回到登录框 */
    void onLoginRetry();
}
