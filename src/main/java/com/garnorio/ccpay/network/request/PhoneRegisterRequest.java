package com.garnorio.ccpay.network.request;

import android.content.Context;

import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccsdk.SdkUser;

/** Registers a phone number (checked with its SMS code) with a password; answers the new, logged-in user. */
public class PhoneRegisterRequest extends BaseRequest {
    private final String pwd;

    public PhoneRegisterRequest(Context context, String phone, String code, String pwd, RequestCallback callback) {
        super(context, callback);
        this.pwd = pwd;
        put("phone", phone);
        put("code", code);
        put("pwd", pwd);
    }

    @Override
    protected String getPath() {
        return "user/phone_register";
    }

    @Override
    protected Object parse(Object data) {
        SdkUser user = fromJson(data, SdkUser.class);
        user.pwd = pwd;
        return user;
    }
}
