/*
 * The account and password go into the form in the constructor; on success the answer's data
 * becomes an SdkUser that also carries the password sent, so the caller gets the user and the
 * credential together.
 */
package com.garnorio.ccpay.network.request;

import android.content.Context;

import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccsdk.SdkUser;

/** Registers an account name with a password; answers the new, logged-in user. */
public class AccountRegisterRequest extends BaseRequest {
    private final String pwd;

    public AccountRegisterRequest(Context context, String account, String pwd, RequestCallback callback) {
        super(context, callback);
        this.pwd = pwd;
        put("account", account);
        put("pwd", pwd);
    }

    @Override
    protected String getPath() {
        return "user/register";
    }

    @Override
    protected Object parse(Object data) {
        SdkUser user = fromJson(data, SdkUser.class);
        // Overwrites any pwd read from the answer with the one this request sent.
        user.pwd = pwd;
        return user;
    }
}
