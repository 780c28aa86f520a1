package com.garnorio.ccpay.dialog;

import android.content.Context;

import com.garnorio.ccpay.bean.PhoneBindInfo;
import com.garnorio.ccsdk.SdkLoginListener;
import com.garnorio.ccsdk.SdkUser;

/**
 * 验证码回调实现类
 * 处理验证码验证成功和提交操作
 */
class VerifyCodeCallback implements SwitchAccountBindPhoneListener {
    private final SdkUser user;
    private final SdkLoginListener loginCallBack;
    private final Context context;
    private final LoadingManager loginHelper;
    private final PhoneBindInfo bean;
    private final String smsCode;
    private final String token;

    VerifyCodeCallback(LoadingManager helper, SdkLoginListener callback, SdkUser user, Context ctx,
                      PhoneBindInfo bean, String smsCode, String token) {
        this.loginHelper = helper;
        this.loginCallBack = callback;
        this.user = user;
        this.context = ctx;
        this.bean = bean;
        this.smsCode = smsCode;
        this.token = token;
    }

    @Override
    public void onBindSuccess() {
        // Done reports the captured user as logged in.
        loginHelper.dismissVerifyCodeDialog();
        if (loginCallBack != null) {
            loginCallBack.onLoginSuccess(user);
        }
    }

    @Override
    public void onLastStep() {
        // Submitting closes this dialog and opens a new one with the same user, bind info, code
        // and token. Login is not reported.
        loginHelper.dismissVerifyCodeDialog();
        loginHelper.showVerifyCodeDialog(context, user, bean, smsCode, token, loginCallBack);
    }
}
