/*
 * Sends the game id, the client's remaining seconds and the action code as form fields, and reads
 * the answer into a GameTimeBean.
 */
package com.garnorio.ccpay.network.request;

import android.content.Context;

import com.garnorio.ccpay.bean.GameTimeBean;
import com.garnorio.ccpay.network.RequestCallback;

/** Play time: action 0 init, 1 sync (with the client's remaining seconds), 2 time over. */
public class GameTimeRequest extends BaseRequest {
    public GameTimeRequest(Context context, int appId, int surplusTime, int action, RequestCallback callback) {
        super(context, callback);
        // The ints are sent as decimal text, so a surplusTime of 1800 becomes surplus_time=1800.
        put("game_id", appId);
        put("surplus_time", surplusTime);
        put("action", action);
    }

    @Override
    protected String getPath() {
        return "auth/game_time";
    }

    @Override
    protected Object parse(Object data) {
        return fromJson(data, GameTimeBean.class);
    }
}
