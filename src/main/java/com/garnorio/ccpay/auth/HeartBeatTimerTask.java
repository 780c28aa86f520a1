/*
 * Ticks every second and posts a heartbeat once elapsedSeconds reaches intervalSeconds, then
 * counts again from zero; with an interval of 300 that is one beat per 300 ticks.
 */
package com.garnorio.ccpay.auth;

import com.garnorio.ccpay.util.HandlerUtil;

import java.util.TimerTask;

class HeartBeatTimerTask extends TimerTask {
    final OnlineHeartBeatPollingHelper owner;

    HeartBeatTimerTask(OnlineHeartBeatPollingHelper owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ++owner.elapsedSeconds;
        if (owner.elapsedSeconds == owner.intervalSeconds) {
            owner.elapsedSeconds = 0;
            HandlerUtil.post(owner.mHandler, new HeartBeatRunnable(this));
        }
    }
}
