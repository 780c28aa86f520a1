/*
 * Login result listener for account and password login. Failure or retry closes the waiting dialog
 * and reopens account login prefilled with the same account, password and RegisterInfoBean;
 * success forwards the user to the SDK callback.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;

import com.garnorio.ccpay.bean.RegisterInfoBean;
import com.garnorio.ccsdk.SdkLoginListener;
import com.garnorio.ccsdk.SdkUser;

/**
 * 账号密码登录失败或重试时，重新登录
 */
class LoginRetryListener implements LoginListener {

    private LoadingManager loginManager;
    private SdkLoginListener loginCallBack;
    private Context context;
    private String account;
    private String password;
    private RegisterInfoBean loginInfo;

    LoginRetryListener(LoadingManager loginManager, SdkLoginListener loginCallBack, Context context, String account,
                       String password, RegisterInfoBean loginInfo) {
        this.loginManager = loginManager;
        this.loginCallBack = loginCallBack;
        this.context = context;
        this.account = account;
        this.password = password;
        this.loginInfo = loginInfo;
    }

    @Override
    public void onLoginSuccess(SdkUser user) {
        // Every handler except onLoginCancel dismisses the waiting dialog before doing anything
        // else.
        loginManager.dismissLoginWaitingDialog();
        if (loginCallBack != null) {
            loginCallBack.onLoginSuccess(user);
        }
    }

    @Override
    public void onLoginFail(String msg) {
        loginManager.dismissLoginWaitingDialog();
        // msg is not shown; the reopened dialog is the only sign of failure.
        loginManager.showAccountLoginDialog(context, account, password, loginInfo, loginCallBack);
    }

    /**
     * A cancel leaves loginCallBack unaware and the waiting dialog untouched.
     */
    @Override
    public void onLoginCancel() {

    }

    @Override
    public void onLoginRetry() {
        loginManager.dismissLoginWaitingDialog();
        loginManager.showAccountLoginDialog(context, account, password, loginInfo, loginCallBack);
    }
}
