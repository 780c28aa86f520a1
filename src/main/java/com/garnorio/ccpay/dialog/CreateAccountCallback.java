/*
 * Receives the result of creating an account from one of the login screens. loginType picks the
 * screen to close: 40 calls dismissLoginDialog, 41 calls dismissPhoneLoginDialog, 42 finishes the
 * ShanyanHelper auth activity and 43 calls dismissAuthLoginDialog; any other value closes nothing.
 * On success the new user is logged in through loginAfterRegister. The account, password and phone
 * held here are used only on failure, to prefill the register dialog.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;

import com.garnorio.ccpay.util.ToastUtil;
import com.garnorio.ccpay.util.login.AccountAuthListener;
import com.garnorio.ccpay.util.login.ShanyanHelper;
import com.garnorio.ccsdk.SdkLoginListener;
import com.garnorio.ccsdk.SdkUser;

/**
 * 一键创建账号回调实现类
 * 处理创建账号的成功和失败回调
 */
class CreateAccountCallback implements AccountAuthListener {
    private final Context context;
    private final int loginType;
    private final SdkLoginListener loginCallBack;
    private final LoadingManager loginHelper;
    private final String account;
    private final String password;
    private final String phone;

    CreateAccountCallback(LoadingManager helper, int type, Context ctx,
                          SdkLoginListener callback, String account,
                          String password, String phone) {
        this.loginHelper = helper;
        this.loginType = type;
        this.context = ctx;
        this.loginCallBack = callback;
        this.account = account;
        this.password = password;
        this.phone = phone;
    }

    @Override
    public void onSuccess(SdkUser user) {
        if (loginType == 40) {
            loginHelper.dismissLoginDialog();
        } else if (loginType == 41) {
            loginHelper.dismissPhoneLoginDialog();
        } else if (loginType == 42) {
            ShanyanHelper.getInstance().finishAuthActivity();
        } else if (loginType == 43) {
            loginHelper.dismissAuthLoginDialog();
        }
        // Logs in with the account and pwd carried by the returned user, not the fields stored
        // here, and a null user would throw at this point. For example, type 41 closes the phone
        // login dialog and then logs in.
        loginHelper.loginAfterRegister(context, user, user.account, user.pwd, loginCallBack);
    }

    @Override
    public void onFailure(String message) {
        // On failure the message is toasted and the originating screen is closed. The register
        // dialog then opens as from that screen (30 login, 31 phone login, 32 one-key page, 33 one-key
        // dialog), so that its cancel and forgot-password lead back there. Unknown types use 30.
        ToastUtil.showToast(context, message);
        int callType = 30;
        if (loginType == 40) {
            loginHelper.dismissLoginDialog();
            callType = 30;
        } else if (loginType == 41) {
            loginHelper.dismissPhoneLoginDialog();
            callType = 31;
        } else if (loginType == 42) {
            ShanyanHelper.getInstance().finishAuthActivity();
            callType = 32;
        } else if (loginType == 43) {
            loginHelper.dismissAuthLoginDialog();
            callType = 33;
        }
        loginHelper.showRegisterDialog(
            context, account, password, phone,
            callType, loginCallBack
        );
    }
}
