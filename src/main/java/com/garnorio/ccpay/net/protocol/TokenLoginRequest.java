package com.garnorio.ccpay.net.protocol;

import android.content.Context;

import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.request.SmsLoginRequest;

/** Logs in with the carrier's one-key token: the login request of type 4. */
public class TokenLoginRequest extends SmsLoginRequest {
    public TokenLoginRequest(Context context, String token, RequestCallback callback) {
        super(context, token, 4, callback);
    }
}
