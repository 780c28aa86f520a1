/*
 * Login result listener for an account-only login. Failure or retry closes the waiting dialog and
 * reopens account login with that account and an empty password; success forwards the user to the
 * SDK callback.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;

import com.garnorio.ccpay.bean.RegisterInfoBean;
import com.garnorio.ccsdk.SdkLoginListener;
import com.garnorio.ccsdk.SdkUser;

/**
 * 只填写账号时，登录失败或重试时重新登录
 */
class LoginRetryByTokenListener implements LoginListener {

    private LoadingManager loginManager;
    private SdkLoginListener loginCallBack;
    private Context context;
    private String account;
    private RegisterInfoBean loginInfo;

    LoginRetryByTokenListener(LoadingManager loginManager, SdkLoginListener loginCallBack, Context context, String account, RegisterInfoBean loginInfo) {
        this.loginManager = loginManager;
        this.loginCallBack = loginCallBack;
        this.context = context;
        this.account = account;
        this.loginInfo = loginInfo;
    }

    @Override
    public void onLoginSuccess(SdkUser user) {
        loginManager.dismissLoginWaitingDialog();
        if (loginCallBack != null) {
            loginCallBack.onLoginSuccess(user);
        }
    }

    @Override
    public void onLoginFail(String msg) {
        loginManager.dismissLoginWaitingDialog();
        // The password argument is always empty, so whatever password was entered before is never
        // refilled; only the account and RegisterInfoBean carry over.
        loginManager.showAccountLoginDialog(context, account, "", loginInfo, loginCallBack);
    }

    /**
     * A cancel leaves the waiting dialog as it is and reports nothing to loginCallBack.
     */
    @Override
    public void onLoginCancel() {

    }

    @Override
    public void onLoginRetry() {
        loginManager.dismissLoginWaitingDialog();
        loginManager.showAccountLoginDialog(context, account, "", loginInfo, loginCallBack);
    }
}
