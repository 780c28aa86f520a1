package com.garnorio.ccpay.dialog;

import android.content.Context;

import com.garnorio.ccsdk.SdkLoginListener;
import com.garnorio.ccsdk.SdkUser;

/**
 * 授权成功回调实现类
 * 处理授权成功和取消操作
 */
class AuthSuccessCallback implements AuthListener {
    private final SdkUser user;
    private final SdkLoginListener loginCallBack;
    private final Context context;
    private final LoadingManager loginHelper;

    AuthSuccessCallback(LoadingManager helper, Context ctx, SdkUser user, SdkLoginListener callback) {
        this.loginHelper = helper;
        this.context = ctx;
        this.user = user;
        this.loginCallBack = callback;
    }

    @Override
    public void onAuthAccept() {
        loginHelper.dismissAuthDialog();
        // Accepting does not finish login. It continues to the phone-bind check with the same
        // user.
        loginHelper.checkPhoneBind(context, user, loginCallBack);
    }

    @Override
    public void onAuthCancel() {
        // Cancelling still reports success with the already authenticated user.
        loginHelper.dismissAuthDialog();
        if (loginCallBack != null) {
            loginCallBack.onLoginSuccess(user);
        }
    }
}
