/*
 * Network callback for the account authorization request that AccountAuthHelper.authorizeAccount
 * posts. On success it stores the returned user's token in UserManager and then passes the user
 * on. On failure it passes only the message. onFinish closes the loading dialog that
 * authorizeAccount opened, and the listener may be null.
 */
package com.garnorio.ccpay.util.login;

import com.garnorio.ccpay.dialog.LoadingManager;
import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.ResultPair;
import com.garnorio.ccpay.net.UserManager;
import com.garnorio.ccsdk.SdkUser;

/**
 * 帐号授权回调
 * 
 */
final class AccountAuthCallback extends RequestCallback {
    final AccountAuthListener listener;

    @Override
    public void onSuccess(Object response) {
        super.onSuccess(response);
        // The response must be a ResultPair whose second element is an SdkUser; any other type
        // throws ClassCastException at these casts.
        ResultPair resultPair = (ResultPair) response;
        // 记录用户 token
        UserManager.getInstance().setToken(((SdkUser) resultPair.second).getToken());
        // The token is stored before the listener runs, so the listener can rely on UserManager
        // already holding it.
        if (this.listener != null) {
            this.listener.onSuccess((SdkUser) resultPair.second);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        super.onFailure(code, msg);
        if (this.listener != null) {
            this.listener.onFailure(msg);
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Pairs with the showLoadingDialog call in authorizeAccount.
        LoadingManager.getInstance().dismissLoadingDialog();
    }

    AccountAuthCallback(AccountAuthListener listener) {
        // 记录监听
        this.listener = listener;
    }
}
