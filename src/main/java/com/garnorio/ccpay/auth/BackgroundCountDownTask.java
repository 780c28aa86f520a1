/*
 * Timer task that fires when the background countdown expires: it sends the offline signal for the
 * current user, then cancels the owner's timer so the repeating schedule stops after this run.
 */
package com.garnorio.ccpay.auth;

import com.garnorio.ccpay.sdk.SDK;

import java.util.TimerTask;

class BackgroundCountDownTask extends TimerTask {
    final BackgroundOfflineHelper owner;

    BackgroundCountDownTask(BackgroundOfflineHelper owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        OnlineHeartBeatPollingHelper.getInstance().postOfflineData(SDK.getInstance().getApplication(), SDK.getInstance().getUserId());
        owner.cancelCountDown();
    }
}
