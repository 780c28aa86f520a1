package com.garnorio.ccpay.network.request;

import android.content.Context;

import com.garnorio.ccpay.network.RequestCallback;

/** Moves the phone of another account (by its id) to the logged-in account, with the phone's SMS code. */
public class UpdatePhoneRequest extends BaseRequest {
    public UpdatePhoneRequest(Context context, String userId, String code, RequestCallback callback) {
        super(context, callback);
        put("userId", userId);
        put("code", code);
    }

    @Override
    protected String getPath() {
        return "user/update_phone";
    }
}
