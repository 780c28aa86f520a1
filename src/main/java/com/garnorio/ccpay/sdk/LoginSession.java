/*
 * Wraps the game's login listener, which may be null. On success it first records the user in SDK,
 * then forwards the result, and may queue the account-security prompt with itself as that prompt's
 * listener. Failures and cancels are forwarded unchanged.
 */
package com.garnorio.ccpay.sdk;

import android.text.TextUtils;

import com.garnorio.ccpay.dialog.LoadingManager;
import com.garnorio.ccpay.k.prefs.UserPrefs;
import com.garnorio.ccsdk.SdkLoginListener;
import com.garnorio.ccsdk.SdkUser;

/**
 * 登录结果先在 SDK 建立会话（用户、token、登录记录），再转给游戏的监听
 */
class LoginSession implements SdkLoginListener {
    private final SdkLoginListener listener;

    LoginSession(SdkLoginListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLoginSuccess(SdkUser user) {
        // 会话每次登录只建立一次：账号安全提示的各个结果交回的是已登录的同一账号
        if (user.uid.equals(SDK.getInstance().getUserId())) {
            // A repeat success for the uid already logged in stops here, so the game hears only
            // one success and the prompt is not queued again.
            return;
        }
        // The session is set before the game's listener runs, so isLogin is already true inside
        // its onLoginSuccess.
        SDK.getInstance().login(user);
        if (listener != null) {
            listener.onLoginSuccess(user);
        }
        // 未绑定手机号的账号首次登录后：账号安全提示（队列优先级 2），去绑定则进入绑定手机
        if (TextUtils.isEmpty(user.phone) && CCPaySdk.getInstance().getActivity() != null
                && !UserPrefs.getInstance().isAddAuthSuccessShown(user.account)) {
            // Marked as shown before the prompt is queued, so later logins of the same account
            // skip it even if the prompt never appears.
            UserPrefs.getInstance().setAddAuthSuccessShown(user.account);
            // Because this object is passed, the prompt's results come back here, where the uid
            // check drops them.
            LoadingManager.getInstance().showAuthDialog(CCPaySdk.getInstance().getActivity(), user, this);
        }
    }

    @Override
    public void onLoginFail(String message) {
        if (listener != null) {
            listener.onLoginFail(message);
        }
    }

    @Override
    public void onLoginCancel() {
        if (listener != null) {
            listener.onLoginCancel();
        }
    }
}
