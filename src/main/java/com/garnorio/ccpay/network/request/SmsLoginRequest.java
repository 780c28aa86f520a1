package com.garnorio.ccpay.network.request;

import android.content.Context;

import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccsdk.SdkUser;

/**
 * Logs in with a credential of a type: 5 = phone number with its SMS code, 4 = the carrier's
 * one-key token. Answers the user.
 */
public class SmsLoginRequest extends BaseRequest {
    public SmsLoginRequest(Context context, String credential, int type, RequestCallback callback) {
        this(context, credential, "", type, callback);
    }

    public SmsLoginRequest(Context context, String credential, String code, int type, RequestCallback callback) {
        super(context, callback);
        put("credential", credential);
        put("code", code);
        put("type", type);
    }

    @Override
    protected String getPath() {
        return "user/sms_login";
    }

    @Override
    protected Object parse(Object data) {
        return fromJson(data, SdkUser.class);
    }
}
