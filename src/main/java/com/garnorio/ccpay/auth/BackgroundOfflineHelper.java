/*
 * Runs a single countdown that starts when the app leaves the foreground and, when it expires,
 * reports the user offline. register attaches the activity listener, which calls startCountDown
 * and cancelCountDown; the counting flag lets cancel act only while a timer is live.
 */
package com.garnorio.ccpay.auth;

import android.app.Application;

import com.garnorio.ccpay.network.request.ServiceSettings;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.util.LogUtil;

import java.util.Timer;

/**
 * 后台倒计时离线帮助类
 */
public class BackgroundOfflineHelper {

    private Timer mTimer;
    private long countDownInterval = 5000L; //倒计时间隔（毫秒）

    int activityCount = 0;
    boolean pendingOffline = false;
    private boolean counting = false;

    public BackgroundOfflineHelper() {

    }

    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleListener(this));
    }

    public void release() {
        LogUtil.log("BackgroundOfflineHelper", "release");
        cancelCountDown();
    }

    final void cancelCountDown() {
        if (mTimer != null && counting) {
            LogUtil.log("BackgroundOfflineHelper", "cancelCountDown");
            counting = false;
            mTimer.cancel();
        }
    }

    final void startCountDown() {
        cancelCountDown();
        LogUtil.log("BackgroundOfflineHelper", "startCountDown");
        // The setting is in seconds, so 300 becomes 300000 ms; this value is both the first delay
        // and the period, but the task cancels the timer on its first run.
        countDownInterval = ServiceSettings.getOfflineInterval(SDK.getInstance().getApplication()) * 1000L;
        counting = true;
        mTimer = new Timer();
        mTimer.schedule(new BackgroundCountDownTask(this), countDownInterval, countDownInterval);
    }

}
