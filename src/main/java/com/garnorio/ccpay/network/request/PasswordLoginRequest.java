/*
 * Sends the account and password, then turns the answer into an SdkUser and sets on it the
 * password this request sent, so the caller gets the user together with the credential it logged
 * in with.
 */
package com.garnorio.ccpay.network.request;

import android.content.Context;

import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccsdk.SdkUser;

/** Logs in with an account name (or phone) and password; answers the user. */
public class PasswordLoginRequest extends BaseRequest {
    private final String pwd;

    public PasswordLoginRequest(Context context, String account, String pwd, RequestCallback callback) {
        super(context, callback);
        this.pwd = pwd;
        put("account", account);
        put("pwd", pwd);
    }

    @Override
    protected String getPath() {
        return "user/login";
    }

    @Override
    protected Object parse(Object data) {
        SdkUser user = fromJson(data, SdkUser.class);
        user.pwd = pwd;
        return user;
    }
}
