/*
 * Handles the register dialog, where registerType records the screen that opened it: 30 the
 * account login dialog, 31 phone login, and 32 or 33 the auth login screen, as onLoginCancel shows
 * by reopening each one. The stored account, password and phone prefill the screen that cancel or
 * forgot-password opens next. A successful registration logs in through loginWithToken with the
 * helper's shared mRegisterInfoBean.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;

import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccsdk.SdkLoginListener;
import com.garnorio.ccsdk.SdkUser;

/**
 * 注册对话框回调实现类
 * 处理注册成功、取消和账号切换等操作
 */
class RegisterDialogListener implements RegisterListener {
    private final Context context;
    private final String account;
    private final String password;
    private final String phone;
    private final SdkLoginListener loginCallBack;
    private final int registerType;

    private final LoadingManager loginHelper;

    RegisterDialogListener(LoadingManager helper, SdkLoginListener callback, int type, Context ctx,
                         String account, String password, String phone) {

        this.loginHelper = helper;

        this.loginCallBack = callback;
        this.registerType = type;
        this.context = ctx;
        this.account = account;
        this.password = password;
        this.phone = phone;
    }

    @Override
    public void hideLoading() {
        // dismiss loading dialog
        loginHelper.dismissLoadingDialog();
    }

    @Override
    public void showLoading() {
        loginHelper.showLoadingDialog(context, context.getString(R.string.lion_toast_register_ing), false);
    }

    @Override
    public void onRegister(String account, String uid, String checkBoxStatus, String token) {
        loginHelper.dismissRegisterDialog();
        // Only a register dialog opened from account login (type 30) passes true; type 31, for
        // example, passes false. The login type passed is 22.
        loginHelper.loginWithToken(
            context, account, token, loginHelper.mRegisterInfoBean,
            22,
            (registerType == 30),
            loginCallBack
        );
    }

    @Override
    public void onForgotPassword() {
        loginHelper.dismissRegisterDialog();
        // Each register type has its own forgot-password type: 30 gives 13, 31 gives 14, 32 gives
        // 15 and 33 gives 16. Any other type only closes the register dialog.
        if (registerType == 30) {
            loginHelper.showForgetPwdDialog(
                context, account, password, phone,
                13, loginCallBack
            );
        } else if (registerType == 31) {
            loginHelper.showForgetPwdDialog(
                context, account, password, phone,
                14, loginCallBack
            );
        } else if (registerType == 32) {
            loginHelper.showForgetPwdDialog(
                context, account, password, phone,
                15, loginCallBack
            );
        } else if (registerType == 33) {
            loginHelper.showForgetPwdDialog(
                context, account, password, phone,
                16, loginCallBack
            );
        }
    }

    @Override
    public void onLoginSuccess(SdkUser user) {
        // 注册成功
        loginHelper.dismissRegisterDialog();
        if (loginCallBack != null) {
            loginCallBack.onLoginSuccess(user);
        }
    }

    @Override
    public void onLoginCancel() {
        // The reference is only cleared here, while the other handlers go through
        // dismissRegisterDialog. No cancel is reported to loginCallBack; the flow returns to the
        // screen it came from, and for a type outside 30 to 33 nothing is reopened.
        loginHelper.registerDialog = null;
        // 注册取消
        if (registerType == 30) {
            loginHelper.showLoginDialog(context, account, password, loginCallBack);
        } else if (registerType == 31) {
            loginHelper.showPhoneLoginDialog(context, phone, loginHelper.mRegisterInfoBean, loginCallBack);
        } else if (registerType == 32
            || registerType == 33) {
            loginHelper.showAuthLoginDialog(context, account, password, loginHelper.mRegisterInfoBean, loginCallBack);
        }
    }

    @Override
    public void onLoginFail(String msg) {

    }
}
