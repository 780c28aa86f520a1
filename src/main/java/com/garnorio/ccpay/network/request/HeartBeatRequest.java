package com.garnorio.ccpay.network.request;

import android.content.Context;

import com.garnorio.ccpay.network.RequestCallback;

/** The online heartbeat; action "" while playing, "offline" when the game has gone to the background. */
public class HeartBeatRequest extends BaseRequest {
    public HeartBeatRequest(Context context, String userId, String appId, String deviceInfo, String action,
                            RequestCallback callback) {
        super(context, callback);
        put("user_id", userId);
        put("game_id", appId);
        put("device", deviceInfo);
        put("action", action);
    }

    @Override
    protected String getPath() {
        return "auth/heartbeat";
    }
}
