/*
 * Runs once a second on the helper's Timer thread, counting the remaining seconds down and posting
 * every follow-up to the main handler. It posts a display update each tick, the time-over request
 * at zero, an early sync when five minutes remain, and a resync every 300 ticks.
 */
package com.garnorio.ccpay.auth;

import com.garnorio.ccpay.util.HandlerUtil;
import com.garnorio.ccpay.util.LogUtil;

import java.util.TimerTask;

class GameTimeTimerTask extends TimerTask {
    final SyncGameTimeHelper owner;

    GameTimeTimerTask(SyncGameTimeHelper owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ++owner.tickCount;
        --owner.mSurplusTime;
        if (owner.mSurplusTime <= 0) {
            owner.mSurplusTime = 0;
        }
        HandlerUtil.post(owner.mHandler, new UpdateSurplusTimeRunnable(this));
        if (owner.mSurplusTime == 0) {
            LogUtil.log("SyncGameTimeHelper", "mSurplusTime: " + owner.mSurplusTime);
            owner.stopCountDown();
            HandlerUtil.post(owner.mHandler, new GameTimeOverRunnable(this));
        } else if (owner.mSurplusTime <= 5 * 60 && !owner.fiveMinuteWarned) {
            owner.fiveMinuteWarned = true;
            LogUtil.log("SyncGameTimeHelper", "mSurplusTime: " + owner.mSurplusTime);
            LogUtil.log("SyncGameTimeHelper", "startCountDown surplusTime <= 5 minutes");
            if (owner.tickCount == 5 * 60) {
                owner.tickCount = 0;
            }
            HandlerUtil.post(owner.mHandler, new SyncGameTimeRunnable(this));
        } else if (owner.tickCount == 5 * 60) { // 每5分钟同步游戏时间
            owner.tickCount = 0;
            LogUtil.log("SyncGameTimeHelper", "mSurplusTime: " + owner.mSurplusTime);
            HandlerUtil.post(owner.mHandler, new ResyncGameTimeRunnable(this));
        }
    }
}
