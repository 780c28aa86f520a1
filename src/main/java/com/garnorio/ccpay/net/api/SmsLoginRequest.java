package com.garnorio.ccpay.net.api;

import android.content.Context;

import com.garnorio.ccpay.network.RequestCallback;

/** The same request as {@link com.garnorio.ccpay.network.request.SmsLoginRequest}, under the older package. */
public class SmsLoginRequest extends com.garnorio.ccpay.network.request.SmsLoginRequest {
    public SmsLoginRequest(Context context, String credential, int type, RequestCallback callback) {
        super(context, credential, type, callback);
    }
}
