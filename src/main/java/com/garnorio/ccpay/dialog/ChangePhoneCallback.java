/*
 * Handles the three outcomes of the change-phone dialog, each one after dismissChangePhoneDialog.
 * A successful login or a refusal to rebind reports onLoginSuccess. Asking to bind another phone
 * restarts checkPhoneBind with the stored context, user and listener, so the phone-check step runs
 * again.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;

import com.garnorio.ccsdk.SdkLoginListener;
import com.garnorio.ccsdk.SdkUser;

/**
 * 换绑手机号回调实现类
 * 处理换绑手机号成功或取消操作
 */
class ChangePhoneCallback implements OtherUserBindPhoneWithin15Listener {
    private final SdkUser user;
    private final SdkLoginListener loginCallBack;
    private final Context context;
    private final LoadingManager loginHelper;

    ChangePhoneCallback(LoadingManager helper, SdkLoginListener callback, Context ctx,
                        SdkUser user) {
        this.loginHelper = helper;
        this.loginCallBack = callback;
        this.context = ctx;
        this.user = user;
    }

    @Override
    public void onLoginSuccess(SdkUser user) {
        // This reports the user passed to this method, which shadows the stored field and may
        // differ from it; onNotBind reports the stored user instead.
        loginHelper.dismissChangePhoneDialog();
        if (loginCallBack != null) {
            loginCallBack.onLoginSuccess(user);
        }
    }

    @Override
    public void onBindOtherPhone() {
        // 换绑请求
        loginHelper.dismissChangePhoneDialog();
        loginHelper.checkPhoneBind(context, user, loginCallBack);
    }

    @Override
    public void onNotBind() {
        loginHelper.dismissChangePhoneDialog();
        // 取消换绑手机号对话框
        if (loginCallBack != null) {
            loginCallBack.onLoginSuccess(user);
        }
    }
}
