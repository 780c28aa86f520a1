package com.garnorio.ccpay.net.protocol;

import android.content.Context;

import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.request.BaseRequest;
import com.garnorio.ccsdk.SdkUser;

/** Creates an account in one tap; answers the new, logged-in user with its account name and password. */
public class AccountAuthRequest extends BaseRequest {
    public AccountAuthRequest(Context context, RequestCallback callback) {
        super(context, callback);
    }

    @Override
    protected String getPath() {
        return "onekey/create_account";
    }

    @Override
    protected Object parse(Object data) {
        return fromJson(data, SdkUser.class);
    }
}
