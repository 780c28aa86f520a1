package com.garnorio.ccpay.network.request;

import android.content.Context;

import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccsdk.SdkUser;

/** Logs in with an account name (or phone) and password; answers the user. */
public class PasswordLoginRequest extends BaseRequest {
    public PasswordLoginRequest(Context context, String account, String pwd, RequestCallback callback) {
        super(context, callback);
        put("account", account);
        put("pwd", pwd);
    }

    @Override
    protected String getPath() {
        return "user/login";
    }

    @Override
    protected Object parse(Object data) {
        return fromJson(data, SdkUser.class);
    }
}
