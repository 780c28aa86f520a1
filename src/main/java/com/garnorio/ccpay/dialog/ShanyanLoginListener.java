/*
 * Reacts to the one-key auth login screen driven by ShanyanHelper. Most events call
 * dismissAuthLoginDialog, then move to account login, the register dialog or forgot-password, or
 * report the result; failure and switch-account both reuse onOtherLogin. Closing and pressing back
 * both report onLoginCancel and then call showFloating with 4. The stored account, password and
 * bean prefill the screen that comes next.
 */
package com.garnorio.ccpay.dialog;

import android.app.Activity;
import android.content.Context;

import com.garnorio.ccpay.LoginResultListener;
import com.garnorio.ccpay.bean.RegisterInfoBean;
import com.garnorio.ccpay.sdk.FwHelper;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.util.ConfigUtil;
import com.garnorio.ccpay.util.LogUtil;
import com.garnorio.ccpay.util.ToastUtil;
import com.garnorio.ccsdk.SdkLoginListener;
import com.garnorio.ccsdk.SdkUser;

/**
 * 闪验登录监听器
 */
class ShanyanLoginListener implements LoginResultListener {
    private final Context context;
    private final SdkLoginListener loginCallBack;
    private final String account;
    private final String password;
    private final RegisterInfoBean bean;
    private final LoadingManager loginHelper;

    ShanyanLoginListener(LoadingManager helper, Context ctx,
                        String account, String password, RegisterInfoBean bean, SdkLoginListener callback) {

        this.loginHelper = helper;

        this.context = ctx;
        this.account = account;
        this.password = password;
        this.bean = bean;
        this.loginCallBack = callback;
    }

    @Override
    public void onAuthPageFinish() {
        // Only logs; no dialog or callback changes when the page finishes.
        LogUtil.log("ShanyanHelper", "DlgLocalSYAuthLogin", "openLoginAuthActivity");
    }

    @Override
    public void onOtherLogin() {
        LogUtil.log("ShanyanHelper", "DlgLocalSYAuthLogin", "onOtherLogin");
        loginHelper.dismissAuthLoginDialog();
        loginHelper.showAccountLoginDialog(
            context, account, password, bean, loginCallBack
        );
    }

    @Override
    public void onClose() {
        LogUtil.log("ShanyanHelper", "DlgLocalSYAuthLogin", "onFinishAuthActivity");
        loginHelper.dismissAuthLoginDialog();
        // The cancel is reported before showFloating, and the cast needs an Activity context.
        if (loginCallBack != null) {
            loginCallBack.onLoginCancel();
        }
        FwHelper.getInstance().showFloating(
            (Activity) context, 4, loginCallBack
        );
    }

    @Override
    public void onGotoRegister() {
        LogUtil.log("ShanyanHelper", "DlgLocalSYAuthLogin", "onGotoRegister");
        if (ConfigUtil.hasConfig(context)) {
            // CreateAccountCallback handles type 43 by calling dismissAuthLoginDialog, and on
            // failure it opens the register dialog with type 33, which RegisterDialogListener
            // sends back to showAuthLoginDialog on cancel.
            loginHelper.createAccount(
                context,
                43,
                account, password, "", loginCallBack
            );
        } else {
            ToastUtil.showToast(context, context.getString(R.string.lion_toast_get_config_fail));
        }
    }

    @Override
    public void onForgotPassword() {
        // 忘记密码
        LogUtil.log("ShanyanHelper", "DlgLocalSYAuthLogin", "onForgetPwd");
        loginHelper.dismissAuthLoginDialog();
        // Reaches the helper through LoadingManager.getInstance() instead of the held loginHelper.
        // The type is 18.
        LoadingManager.getInstance().showForgetPwdDialog(
            context, account, password, "",
            18,
            loginCallBack
        );
    }

    @Override
    public void onRegisterFast() {
        LogUtil.log("ShanyanHelper", "DlgLocalSYAuthLogin", "onGotoRegisterFast");
        loginHelper.dismissAuthLoginDialog();
        // With type 33, a cancelled registration reopens showAuthLoginDialog with the same account
        // and password.
        loginHelper.showRegisterDialog(
            context, account, password, "",
            33,
            loginCallBack
        );
    }

    @Override
    public void onLoginFailed() {
        // 一键登录失败：改用其他方式登录
        onOtherLogin();
    }

    @Override
    public void onSwitchAccount() {
        onOtherLogin();
    }

    @Override
    public void onBackPressed() {
        LogUtil.log("ShanyanHelper", "DlgLocalSYAuthLogin", "onBackPressed");
        // Unlike onClose, this does not call dismissAuthLoginDialog.
        if (loginCallBack != null) {
            loginCallBack.onLoginCancel();
        }
        FwHelper.getInstance().showFloating(
            (Activity) context, 4, loginCallBack
        );
    }

    @Override
    public void onLoginSuccess(SdkUser user) {
        // user.userName is read for the log first, so a null user throws before the dialog closes
        // or success is reported.
        LogUtil.log("ShanyanHelper", "DlgLocalSYAuthLogin",
            "onLoginSuccess", "userName:" + user.userName);

        loginHelper.dismissAuthLoginDialog();
        if (loginCallBack != null) {
            loginCallBack.onLoginSuccess(user);
        }
    }
}
