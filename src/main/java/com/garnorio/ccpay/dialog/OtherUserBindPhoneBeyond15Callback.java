/*
 * Handles the bind-request dialog, and each handler first calls dismissBindRequestDialog. Logging
 * in or declining ends the flow with onLoginSuccess. Switching account opens the switch-account
 * dialog, and SwitchAccountBindPhoneCallback.onLastStep in turn calls showBindRequestDialog, so
 * the two dialogs can alternate until a handler reports onLoginSuccess. The phone and code are
 * fixed at construction and pass through that loop unchanged.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;

import com.garnorio.ccpay.bean.PhoneBindInfo;
import com.garnorio.ccsdk.SdkLoginListener;
import com.garnorio.ccsdk.SdkUser;

/**
 * 绑定手机号回调实现类
 * 处理绑定请求和取消操作
 */
class OtherUserBindPhoneBeyond15Callback implements OtherUserBindPhoneBeyond15Listener {
    private final SdkUser user;
    private final String phone;
    private final String code;
    private final Context context;

    private final LoadingManager loginHelper;
    private final SdkLoginListener loginCallBack;

    OtherUserBindPhoneBeyond15Callback(LoadingManager helper, SdkLoginListener callback, Context ctx,
                                       SdkUser user, String phone, String code) {
        this.loginHelper = helper;
        this.loginCallBack = callback;
        this.context = ctx;
        this.user = user;
        this.phone = phone;
        this.code = code;
    }

    @Override
    public void onLoginSuccess(SdkUser user) {
        // The user argument shadows the stored one, so the user reported is the one the dialog
        // supplies.
        loginHelper.dismissBindRequestDialog();
        if (loginCallBack != null) {
            loginCallBack.onLoginSuccess(user);
        }
    }

    @Override
    public void onSwitchAccount(PhoneBindInfo bean, String verifyCode) {
        loginHelper.dismissBindRequestDialog();
        // The verifyCode argument is unused. The bind dialog reopens with the phone and code
        // captured here.
        loginHelper.showSwitchAccountDialog(context, user, bean, phone, code, loginCallBack);
    }

    @Override
    public void onNotBind() {
        loginHelper.dismissBindRequestDialog();
        // 玩家取消绑定
        if (loginCallBack != null) {
            loginCallBack.onLoginSuccess(user);
        }
    }
}
