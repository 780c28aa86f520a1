/*
 * Handles the buttons and the result of the phone login dialog in the same way LoginDialogListener
 * handles account login, using phone-based values. Most handlers call dismissPhoneLoginDialog
 * first, then open another screen or start a login through loginHelper, and pass loginCallBack on.
 * The phone given at construction prefills the register screens.
 */
package com.garnorio.ccpay.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.garnorio.ccpay.bean.RegisterInfoBean;
import com.garnorio.ccpay.sdk.FwHelper;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.util.ConfigUtil;
import com.garnorio.ccpay.util.LogUtil;
import com.garnorio.ccpay.util.ToastUtil;
import com.garnorio.ccpay.util.login.AccountAuthHelper;
import com.garnorio.ccsdk.SdkLoginListener;

/**
 * 手机登录对话框回调实现类
 * 处理手机登录、切换账号等按钮事件
 */
class PhoneLoginDialogListener implements PhoneLoginListener {
    private final Context context;
    private final RegisterInfoBean bean;
    private final String phone;
    private final SdkLoginListener loginCallBack;
    private final LoadingManager loginHelper;

    PhoneLoginDialogListener(LoadingManager helper, Context ctx,
                             RegisterInfoBean bean,
                             SdkLoginListener callback,
                             String phone) {
        this.loginHelper = helper;
        this.context = ctx;
        this.bean = bean;
        this.loginCallBack = callback;
        this.phone = phone;
    }

    @Override
    public void onPhoneSubmit(String phone, String sms) {
        // The phone parameter shadows the stored field, so the request uses the phone and code
        // that were typed in.
        loginHelper.dismissPhoneLoginDialog();
        // 手机验证码登录
        loginHelper.requestPhoneLogin(
            context, phone, sms, bean, loginCallBack
        );
    }

    @Override
    public void onAccountAuth() {
        // Opens the auth activity at once, without the loading dialog or timeout that
        // LoginDialogListener uses, and leaves this dialog open.
        AccountAuthHelper.openAccountAuthActivity(context);
    }

    @Override
    public void onPhoneRegister() {
        loginHelper.dismissPhoneLoginDialog();
        // No account or password exists on this screen, so empty strings are passed. Only the phone
        // carries over.
        loginHelper.showRegisterDialog(
            context, "", "", phone,
            31, loginCallBack);
    }

    @Override
    public void onCloseLogin() {
        // 显示悬浮按钮
        loginHelper.dismissPhoneLoginDialog();
        // The cast needs an Activity context. This screen passes 2 to showFloating, where account
        // login passes 1.
        FwHelper.getInstance().showFloating(
            (Activity) context, 2, loginCallBack
        );
    }

    @Override
    public void onAccountLogin() {
        loginHelper.dismissPhoneLoginDialog();
        // Switches to account login with an empty account and password; the stored bean carries
        // over.
        loginHelper.showAccountLoginDialog(
            context, "", "", bean, loginCallBack
        );
    }

    @Override
    public void gotoRegister() {
        LogUtil.log("ShanyanHelper", "DlgPhoneLogin", "onGotoRegister");
        if (ConfigUtil.hasConfig(context)) {
            // CreateAccountCallback handles type 41 by calling dismissPhoneLoginDialog. Without
            // config only a toast appears, and there is no actionTaken reset as in
            // LoginDialogListener.
            loginHelper.createAccount(
                context,
                41,
                "", "", phone,
                loginCallBack
            );
        } else {
            ToastUtil.showToast(context, context.getString(R.string.lion_toast_get_config_fail));
        }
    }

    @Override
    public void onForgotPassword() {
        loginHelper.dismissPhoneLoginDialog();
        loginHelper.showForgetPwdDialog(
            context, "", "", "",
            12,
            loginCallBack
        );
    }

    @Override
    public void onLoginResult(String account, String uid, String checkBoxStatus, String token) {
        loginHelper.dismissPhoneLoginDialog();
        // Only account and token are used, with the flag set to false, unlike account login's true.
        loginHelper.loginWithToken(
            context, account, token, bean,
            21, false,
            loginCallBack
        );
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Reports a cancel on each dismiss, as long as a callback is present.
        if (loginCallBack != null) {
            loginCallBack.onLoginCancel();
        }
    }
}
