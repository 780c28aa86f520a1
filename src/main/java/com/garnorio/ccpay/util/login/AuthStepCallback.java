package com.garnorio.ccpay.util.login;

import android.text.TextUtils;

import com.garnorio.ccpay.AuthStepListener;
import com.garnorio.ccpay.LoginResultListener;
import com.garnorio.ccpay.net.protocol.TokenLoginRequest;
import com.garnorio.ccpay.util.ToastUtil;
import com.garnorio.ccpay.sdk.R;

class AuthStepCallback implements AuthStepListener {
    final ShanyanHelper helper;
    final LoginResultListener listener;

    @Override
    public void onTokenResult(String token, boolean pageOpen) {
        // pageOpen true means the auth page is open (OneKeyLoginCallback), so it is closed
        // with a toast. False means the page never opened.
        if (TextUtils.isEmpty(token)) {
            if (pageOpen) {
                ShanyanHelper.getInstance().finishAuthActivity();
                ToastUtil.showToast(helper.mContext, R.string.lion_shanyan_login_fail);
            }
            if (listener != null) {
                listener.onLoginFailed();
            }
            // Page finish is reported here only when the page never opened. Otherwise
            // onAuthPageOpened already reported it.
            if (!pageOpen) {
                if (listener != null) {
                    listener.onAuthPageFinish();
                }
            }
        } else {
            // 使用闪验 token 请求登录
            TokenLoginRequest request = new TokenLoginRequest(helper.mContext, token, new ProtocolLoginCallback(this));
            // The auth page stays open until ProtocolLoginCallback receives the server's answer.
            request.postRequest();
        }
    }

    @Override
    public void onAuthPageOpened() {
        if (listener != null) {
            listener.onAuthPageFinish();
        }
    }

    @Override
    public void onBackPressed() {
        if (listener != null) {
            listener.onBackPressed();
        }
    }

    AuthStepCallback(ShanyanHelper helper, LoginResultListener listener) {
        this.helper = helper;
        this.listener = listener;
    }
}
