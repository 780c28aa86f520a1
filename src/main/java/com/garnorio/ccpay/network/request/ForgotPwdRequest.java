package com.garnorio.ccpay.network.request;

import android.content.Context;

import com.garnorio.ccpay.network.RequestCallback;

/** Checks the phone's SMS code for a password reset; answers the account name bound to the phone. */
public class ForgotPwdRequest extends BaseRequest {
    public ForgotPwdRequest(Context context, String phone, String code, RequestCallback callback) {
        super(context, callback);
        put("phone", phone);
        put("code", code);
    }

    @Override
    protected String getPath() {
        return "user/forgot_pwd";
    }

    @Override
    protected Object parse(Object data) {
        return data == null ? "" : String.valueOf(data);
    }
}
