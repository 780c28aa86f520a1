/*
 * Handles the buttons and the result of the account login dialog. Most handlers call
 * dismissLoginDialog, then either open the next screen or start a login request, and pass
 * loginCallBack on so the final outcome reaches the caller. The account and password given at
 * construction prefill later screens, while onSubmit and onLoginResult use the values the dialog
 * hands in. context and loginHelper are package-visible because LoadTimeoutTask and
 * PrepareAuthTask read them.
 */
package com.garnorio.ccpay.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.garnorio.ccpay.bean.RegisterInfoBean;
import com.garnorio.ccpay.sdk.FwHelper;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.util.ConfigUtil;
import com.garnorio.ccpay.util.HandlerUtil;
import com.garnorio.ccpay.util.LogUtil;
import com.garnorio.ccpay.util.ToastUtil;
import com.garnorio.ccsdk.SdkLoginListener;

/**
 * 登录对话框回调实现类
 * 处理账号登录等按钮事件
 */
class LoginDialogListener implements LoginCallback {
    final Context context;
    private final String account;
    private final String password;
    private final SdkLoginListener loginCallBack;
    private final RegisterInfoBean loginBean;
    final LoadingManager loginHelper;

    LoginDialogListener(LoadingManager helper, SdkLoginListener callback, Context ctx,
                        String account, String password, RegisterInfoBean bean) {
        this.loginHelper = helper;
        this.loginCallBack = callback;
        this.context = ctx;
        this.account = account;
        this.password = password;
        this.loginBean = bean;
    }

    @Override
    public void onResetPwd() {
        // The typed values are read from loginHelper.loginDialog before dismissLoginDialog runs,
        // so forgot-password gets what the user entered, not the stored account and password. The
        // phone is empty and the type is 11.
        LoginDialog dialog = loginHelper.loginDialog;
        String typedAccount = dialog.accountInput.getText().toString();
        String typedPwd = dialog.pwdInput.getText().toString();
        loginHelper.dismissLoginDialog();
        loginHelper.showForgetPwdDialog(context, typedAccount, typedPwd, "", 11, loginCallBack);
    }

    @Override
    public void onGotoRegister() {
        LogUtil.log("ShanyanHelper", "DlgLogin", "onGotoRegister");
        if (ConfigUtil.hasConfig(context)) {
            // Uses the stored account and password, not the typed ones, and leaves this dialog
            // open. CreateAccountCallback handles type 40 by calling dismissLoginDialog.
            loginHelper.createAccount(
                context, 40,
                account, password, "", loginCallBack
            );
        } else {
            // Refused: the dialog stays, and a later close still reports the cancel.
            loginHelper.loginDialog.actionTaken = false;
            ToastUtil.showToast(context, context.getString(R.string.lion_toast_get_config_fail));
        }
    }

    @Override
    public void onSubmit(String account, String pwd) {
        // The account and pwd parameters shadow the stored fields, so the request uses the
        // credentials that were typed in.
        loginHelper.dismissLoginDialog();
        loginHelper.requestLogin(
            context, account, pwd, loginBean, loginCallBack
        );
    }

    @Override
    public void onRegisterQuick() {
        loginHelper.dismissLoginDialog();
        // RegisterDialogListener turns register type 30 back into showLoginDialog, with this
        // account and password, if registering is cancelled.
        loginHelper.showRegisterDialog(
            context, account, password, "",
            30, loginCallBack);
    }

    @Override
    public void onAccountAuth() {
        // The login dialog is not dismissed. Both tasks are posted on loginHelper.mHandler
        // together, so the auth activity opens after about 200 ms and LoadTimeoutTask dismisses
        // the loading dialog after about 3000 ms.
        loginHelper.showLoadingDialog(context, context.getString(R.string.lion_dlg_loading), false);
        // 增加超时处理
        HandlerUtil.postDelayed(loginHelper.mHandler, new LoadTimeoutTask(this), 3000L);
        // 预加载
        HandlerUtil.postDelayed(loginHelper.mHandler, new PrepareAuthTask(this), 200L);
    }

    @Override
    public void onPhoneLogin() {
        loginHelper.dismissLoginDialog();
        // 切换账号
        loginHelper.showPhoneLoginDialog(context, "", loginBean, loginCallBack);
    }

    @Override
    public void onCloseLogin() {
        // 显示悬浮按钮
        loginHelper.dismissLoginDialog();
        // The context is cast to Activity, so this listener must be built with an Activity or
        // closing throws ClassCastException. Account login passes 1 to showFloating.
        FwHelper.getInstance().showFloating(
            (Activity) context, 1, loginCallBack
        );
    }

    @Override
    public void onLoginResult(String account, String uid, String checkBoxStatus, String token) {
        // uid and checkBoxStatus are ignored. Only account and token reach the login call, with
        // the flag set to true.
        loginHelper.dismissLoginDialog();
        // 登录
        loginHelper.loginWithToken(context, account, token, loginBean, 20, true, loginCallBack);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Reports a cancel each time this dismiss callback fires, unless loginCallBack is null.
        if (loginCallBack != null) {
            loginCallBack.onLoginCancel();
        }
    }
}
