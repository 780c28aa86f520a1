package com.garnorio.ccpay.network.request;

import android.content.Context;

import com.garnorio.ccpay.network.RequestCallback;

/** Sends an SMS code to a phone, for the named use (register, reset password, change phone). */
public class SmsCodeRequest extends BaseRequest {
    public SmsCodeRequest(Context context, String phone, String method, RequestCallback callback) {
        super(context, callback);
        put("phone", phone);
        put("method", method);
    }

    @Override
    protected String getPath() {
        return "sms/send";
    }
}
