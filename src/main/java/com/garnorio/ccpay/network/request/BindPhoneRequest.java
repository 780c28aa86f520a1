package com.garnorio.ccpay.network.request;

import android.content.Context;

import com.garnorio.ccpay.network.RequestCallback;

/**
 * Binds a phone to the logged-in account with its SMS code. Error 1009: the phone belongs to
 * another account, whose bind info comes as the JSON message.
 */
public class BindPhoneRequest extends BaseRequest {
    public BindPhoneRequest(Context context, String ticket, String rand, String phone, String code, RequestCallback callback) {
        super(context, callback);
        put("ticket", ticket);
        put("rand", rand);
        put("phone", phone);
        put("code", code);
    }

    @Override
    protected String getPath() {
        return "user/bind_phone";
    }
}
