package com.garnorio.ccpay.network.request;

import android.content.Context;

import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccsdk.SdkUser;

/**
 * Logs in to an account with a one-time credential instead of its password: the session token
 * saved on this device, or the SMS code sent to the account's phone. Answers the user.
 */
public class AccountCodeLoginRequest extends BaseRequest {
    public AccountCodeLoginRequest(Context context, String account, String code, RequestCallback callback) {
        super(context, callback);
        put("account", account);
        put("code", code);
    }

    @Override
    protected String getPath() {
        return "user/account_login";
    }

    @Override
    protected Object parse(Object data) {
        return fromJson(data, SdkUser.class);
    }
}
