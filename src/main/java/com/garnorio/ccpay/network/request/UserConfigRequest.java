/*
 * Posts the game id as game_id alongside the common parameters and the token, and reads the answer
 * into a UserConfigBean.
 */
package com.garnorio.ccpay.network.request;

import android.content.Context;

import com.garnorio.ccpay.bean.UserConfigBean;
import com.garnorio.ccpay.network.RequestCallback;

/** The logged-in user's anti-addiction config in the game. */
public class UserConfigRequest extends BaseRequest {
    public UserConfigRequest(Context context, int appId, RequestCallback callback) {
        super(context, callback);
        // The int is sent as decimal text, so an appId of 1024 becomes game_id=1024.
        put("game_id", appId);
    }

    @Override
    protected String getPath() {
        return "auth/user_config";
    }

    @Override
    protected Object parse(Object data) {
        return fromJson(data, UserConfigBean.class);
    }
}
