/*
 * Login result listener that reopens the account login dialog whenever a login fails or a retry is
 * asked for, prefilled with the same account and password. On success it closes the waiting dialog
 * and forwards the user to the SDK callback.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;

import com.garnorio.ccpay.bean.RegisterInfoBean;
import com.garnorio.ccsdk.SdkLoginListener;
import com.garnorio.ccsdk.SdkUser;

/**
 * 登录失败或重试时，重新打开账号登录框
 */
class BindLoginRetryListener implements LoginListener {

    /**
     * These fields are the inputs of the login being watched, kept only so the account dialog can
     * be rebuilt.
     */
    private LoadingManager loginManager;
    private SdkLoginListener loginCallBack;
    private Context context;
    private String account;
    private String password;
    private RegisterInfoBean loginInfo;

    BindLoginRetryListener(LoadingManager loginManager, SdkLoginListener loginCallBack, Context context, String account,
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
        loginManager.dismissLoginWaitingDialog();
        if (loginCallBack != null) {
            loginCallBack.onLoginSuccess(user);
        }
    }

    @Override
    public void onLoginFail(String msg) {
        loginManager.dismissLoginWaitingDialog();
        // The failure message is dropped, so the reopened dialog is the only sign of failure. It
        // gets the original account, password and RegisterInfoBean, so the user can edit them and
        // submit again.
        loginManager.showAccountLoginDialog(context, account, password, loginInfo, loginCallBack);
    }

    /**
     * Cancel does nothing: dismissLoginWaitingDialog is not called and loginCallBack is not told.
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
