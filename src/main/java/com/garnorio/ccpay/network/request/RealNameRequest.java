package com.garnorio.ccpay.network.request;

import android.content.Context;

import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccsdk.SdkUser;

/** Real-name verification with the name and ID number; answers the user with the new state. */
public class RealNameRequest extends BaseRequest {
    public RealNameRequest(Context context, String realName, String idNumber, RequestCallback callback) {
        super(context, callback);
        put("real_name", realName);
        put("id_number", idNumber);
    }

    @Override
    protected String getPath() {
        return "auth/real_name";
    }

    @Override
    protected Object parse(Object data) {
        return fromJson(data, SdkUser.class);
    }
}
