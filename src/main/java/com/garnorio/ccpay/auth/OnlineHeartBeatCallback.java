/*
 * Result handler for every heartbeat request, online or offline. After the base class handling it
 * only logs the outcome, with no retry and no change to the polling state, so a failed beat is
 * simply followed by the next scheduled one.
 */
package com.garnorio.ccpay.auth;

import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.util.LogUtil;

class OnlineHeartBeatCallback extends RequestCallback {
    final OnlineHeartBeatPollingHelper owner;

    OnlineHeartBeatCallback(OnlineHeartBeatPollingHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        super.onSuccess(result);
        LogUtil.log("OnlineHeartBeatPollingHelper", "postOnlineHeartBeatData onSuccess");
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        super.onFailure(errCode, errMsg);
        LogUtil.log("OnlineHeartBeatPollingHelper", "postOnlineHeartBeatData onFailure errMsg:" + errMsg);
    }
}
