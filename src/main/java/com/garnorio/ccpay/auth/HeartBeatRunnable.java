/*
 * Runs on the main thread when the per-second counter reaches the interval, and sends a regular
 * online heartbeat, marked by an empty action.
 */
package com.garnorio.ccpay.auth;

import com.garnorio.ccpay.sdk.SDK;

class HeartBeatRunnable implements Runnable {
    final HeartBeatTimerTask owner;

    HeartBeatRunnable(HeartBeatTimerTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.postHeartBeat(SDK.getInstance().getApplication(), SDK.getInstance().getUserId(), "");
    }
}
