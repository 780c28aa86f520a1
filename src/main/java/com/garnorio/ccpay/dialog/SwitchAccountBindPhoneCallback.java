/*
 * Handles the switch-account bind dialog, and each path first calls dismissSwitchAccountDialog. A
 * finished bind ends the login with onLoginSuccess for the user fixed at construction. The bind
 * info, phone and code are kept only so that onLastStep can rebuild the bind-request dialog.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;

import com.garnorio.ccpay.bean.PhoneBindInfo;
import com.garnorio.ccsdk.SdkLoginListener;
import com.garnorio.ccsdk.SdkUser;

/**
 * 验证码回调实现类
 * 处理验证码验证成功和提交操作
 */
class SwitchAccountBindPhoneCallback implements SwitchAccountBindPhoneListener {
    private final SdkUser user;
    private final SdkLoginListener loginCallBack;
    private final Context context;
    private final LoadingManager loginHelper;
    private final PhoneBindInfo bean;
    private final String phone;
    private final String code;

    SwitchAccountBindPhoneCallback(LoadingManager helper, SdkLoginListener callback, SdkUser user, Context ctx,
                                   PhoneBindInfo bean, String phone, String code) {
        this.loginHelper = helper;
        this.loginCallBack = callback;
        this.user = user;
        this.context = ctx;
        this.bean = bean;
        this.phone = phone;
        this.code = code;
    }

    @Override
    public void onBindSuccess() {
        loginHelper.dismissSwitchAccountDialog();
        // The stored user is reported as it is; nothing here replaces it after the bind.
        if (loginCallBack != null) {
            loginCallBack.onLoginSuccess(user);
        }
    }

    @Override
    public void onLastStep() {
        // Going back closes this dialog and reopens the previous one with the same user, bind
        // info, phone and code. Login is not reported.
        loginHelper.dismissSwitchAccountDialog();
        loginHelper.showBindRequestDialog(context, user, bean, phone, code, loginCallBack);
    }
}
