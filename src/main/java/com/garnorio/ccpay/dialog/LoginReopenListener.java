/*
 * Login result listener that, after a failure or a retry request, closes the waiting dialog and
 * reopens the login step chosen by loginType, with the inputs mostly cleared. On success it
 * forwards the user to the SDK callback.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;

import com.garnorio.ccpay.bean.RegisterInfoBean;
import com.garnorio.ccsdk.SdkLoginListener;
import com.garnorio.ccsdk.SdkUser;

/**
 * Picks the next login step from loginType. 20 reopens account login with no password, 21 reopens
 * phone login with an empty phone, and 22 opens register with 30 when redirect is true, else
 * 31.
 */
class LoginReopenListener implements LoginListener {

    private LoadingManager loginManager;
    private SdkLoginListener loginCallBack;
    // 发起登录的界面
    private int loginType;
    // 登录时传入的Context
    private Context context;
    /**
     * account is reused only in the loginType 20 branch; the other branches start with empty
     * inputs.
     */
    private String account;
    private RegisterInfoBean loginInfo;
    // 是否跳转
    private boolean redirect;

    LoginReopenListener(LoadingManager loginManager, SdkLoginListener loginCallBack, int loginType, Context context,
                        String account, RegisterInfoBean loginInfo, boolean redirect) {
        this.loginManager = loginManager;
        this.loginCallBack = loginCallBack;
        this.loginType = loginType;
        this.context = context;
        this.account = account;
        this.loginInfo = loginInfo;
        this.redirect = redirect;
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
        // msg is ignored here.
        loginManager.dismissLoginWaitingDialog();
        // Any other loginType only closes the dialog; no further step starts.
        if (loginType == 20) {
            // Only the password is cleared. A failed login as account X reopens with X filled in
            // and an empty password.
            loginManager.showAccountLoginDialog(context, account, "", loginInfo, loginCallBack);
        } else if (loginType == 21) {
            loginManager.showPhoneLoginDialog(context, "", loginInfo, loginCallBack);
        } else if (loginType == 22) {
            // redirect changes only the number passed to showRegisterDialog; every register field
            // starts empty either way.
            if (redirect) {
                loginManager.showRegisterDialog(context, "", "", "", 30, loginCallBack);
            } else {
                loginManager.showRegisterDialog(context, "", "", "", 31, loginCallBack);
            }
        }
    }

    /**
     * A cancel neither closes the waiting dialog nor tells loginCallBack.
     */
    @Override
    public void onLoginCancel() {

    }

    @Override
    public void onLoginRetry() {
        // This has the same branching as onLoginFail. A change to one must be made in the other as
        // well, or a retry and a failure will reopen different steps.
        loginManager.dismissLoginWaitingDialog();
        if (loginType == 20) {
            loginManager.showAccountLoginDialog(context, account, "", loginInfo, loginCallBack);
        } else if (loginType == 21) {
            loginManager.showPhoneLoginDialog(context, "", loginInfo, loginCallBack);
        } else if (loginType == 22) {
            if (redirect) {
                loginManager.showRegisterDialog(context, "", "", "", 30, loginCallBack);
            } else {
                loginManager.showRegisterDialog(context, "", "", "", 31, loginCallBack);
            }
        }
    }
}
