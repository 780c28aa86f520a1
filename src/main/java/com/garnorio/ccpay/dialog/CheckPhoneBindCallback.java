/*
 * Receives the outcome of the phone-bind check that follows login, and every handler first calls
 * dismissPhoneCheckDialog. Not binding, a finished bind and a cancel all end the login by
 * reporting onLoginSuccess with the user given at construction, so skipping the bind does not fail
 * the login. The two security-code cases instead pass the bind info, phone and code, with the same
 * login listener, to a follow-up dialog, and that dialog reports the result.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;

import com.garnorio.ccpay.bean.PhoneBindInfo;
import com.garnorio.ccsdk.SdkLoginListener;
import com.garnorio.ccsdk.SdkUser;

/**
 * 登录后检查手机绑定的回调实现类
 */
class CheckPhoneBindCallback implements BindPhoneListener {
    private final SdkLoginListener loginCallBack;
    private final LoadingManager loginHelper;
    private final SdkUser user;
    private final Context context;

    CheckPhoneBindCallback(LoadingManager helper, SdkLoginListener callback, SdkUser user, Context ctx) {
        this.loginHelper = helper;
        this.loginCallBack = callback;
        this.user = user;
        this.context = ctx;
    }

    @Override
    public void onNotBind() {
        // Declining the bind still reports success for the same user.
        loginHelper.dismissPhoneCheckDialog();
        if (loginCallBack != null) {
            loginCallBack.onLoginSuccess(user);
        }
    }

    @Override
    public void onSecurityCodeRequired(PhoneBindInfo info, String phone, String code) {
        // Hands off to the code dialog with bind info, phone and code; login is not reported yet.
        loginHelper.dismissPhoneCheckDialog();
        loginHelper.showBindRequestDialog(
            context, user, info, phone, code, loginCallBack);
    }


    @Override
    public void onSecurityCodeNotRequired(PhoneBindInfo info, String phone, String code) {
        loginHelper.dismissPhoneCheckDialog();
        // Same hand-off as above, but to the bind verification dialog.
        loginHelper.showChangePhoneDialog(
            context, user, info, phone, code, loginCallBack);
    }

    @Override
    public void onBindSuccess() {
        // The user given at construction is reported unchanged; nothing here reloads it after
        // binding.
        loginHelper.dismissPhoneCheckDialog();
        if (loginCallBack != null) {
            loginCallBack.onLoginSuccess(user);
        }
    }

    @Override
    public void onDialogCancel() {
        loginHelper.dismissPhoneCheckDialog();
        // 玩家取消操作
        if (loginCallBack != null) {
            loginCallBack.onLoginSuccess(user);
        }
    }
}
