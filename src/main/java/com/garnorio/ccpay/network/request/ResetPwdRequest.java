package com.garnorio.ccpay.network.request;

import android.content.Context;

import com.garnorio.ccpay.network.RequestCallback;

/** Sets a new password for the account bound to the phone, with the phone's SMS code. */
public class ResetPwdRequest extends BaseRequest {
    public ResetPwdRequest(Context context, String phone, String code, String pwd, RequestCallback callback) {
        super(context, callback);
        put("phone", phone);
        put("code", code);
        put("pwd", pwd);
    }

    @Override
    protected String getPath() {
        return "user/reset_pwd";
    }
}
