/*
 * Answers the account-security prompt, and both choices first call dismissAuthDialog. Accepting
 * moves on to checkPhoneBind with the same context, user and login listener, which leads into the
 * phone-bind dialogs. Cancelling ends the flow at once by reporting onLoginSuccess for the stored
 * user, so declining does not fail the login.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;

import com.garnorio.ccsdk.SdkLoginListener;
import com.garnorio.ccsdk.SdkUser;

/**
 * 账号安全提示回调实现类
 * 处理去绑定和暂不操作
 */
class AuthPromptCallback implements AuthListener {
    private final SdkUser user;
    private final SdkLoginListener loginCallBack;
    private final Context context;
    private final LoadingManager loginHelper;

    AuthPromptCallback(LoadingManager helper, Context ctx, SdkUser user, SdkLoginListener callback) {
        this.loginHelper = helper;
        this.context = ctx;
        this.user = user;
        this.loginCallBack = callback;
    }

    @Override
    public void onAuthAccept() {
        loginHelper.dismissAuthDialog();
        loginHelper.checkPhoneBind(context, user, loginCallBack);
    }

    @Override
    public void onAuthCancel() {
        loginHelper.dismissAuthDialog();
        if (loginCallBack != null) {
            loginCallBack.onLoginSuccess(user);
        }
    }
}
