/*
 * Login result listener for phone login. On failure or retry it closes the waiting dialog and
 * reopens phone login with the same phone and RegisterInfoBean; on success it forwards the user to
 * the SDK callback.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;

import com.garnorio.ccpay.bean.RegisterInfoBean;
import com.garnorio.ccsdk.SdkLoginListener;
import com.garnorio.ccsdk.SdkUser;

/**
 * 手机号登录失败或重试时，重新登录
 */
class LoginRetryByPhoneListener implements LoginListener {

    private LoadingManager loginManager;
    private SdkLoginListener loginCallBack;
    private Context context;
    private String phone;
    private RegisterInfoBean loginInfo;

    LoginRetryByPhoneListener(LoadingManager loginManager, SdkLoginListener loginCallBack, Context context, String phone,
                              RegisterInfoBean loginInfo) {
        this.loginManager = loginManager;
        this.loginCallBack = loginCallBack;
        this.context = context;
        this.phone = phone;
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
        // Unlike the loginType 21 branch of LoginReopenListener, this keeps the phone number
        // filled in.
        loginManager.showPhoneLoginDialog(context, phone, loginInfo, loginCallBack);
    }

    /**
     * A cancel does not close the waiting dialog or notify loginCallBack.
     */
    @Override
    public void onLoginCancel() {

    }

    @Override
    public void onLoginRetry() {
        loginManager.dismissLoginWaitingDialog();
        loginManager.showPhoneLoginDialog(context, phone, loginInfo, loginCallBack);
    }
}
