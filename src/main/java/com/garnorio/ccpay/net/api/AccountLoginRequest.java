package com.garnorio.ccpay.net.api;

import android.content.Context;

import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.request.BaseRequest;
import com.garnorio.ccsdk.SdkUser;

/** Logs in again with the session token every request carries; answers the user. */
public class AccountLoginRequest extends BaseRequest {
    public AccountLoginRequest(Context context, RequestCallback callback) {
        super(context, callback);
    }

    @Override
    protected String getPath() {
        return "onekey/session_login";
    }

    @Override
    protected Object parse(Object data) {
        return fromJson(data, SdkUser.class);
    }
}
