/*
 * Process-wide singleton that reports the user as online at a fixed interval and posts a one-off
 * offline signal. init creates a main-thread Handler and starts a one-second Timer whose task
 * posts heartbeats through that handler; startCountDown also sends one beat at once.
 * postOfflineData stops the timer and posts a beat with the offline action, and a later
 * startCountDown resumes polling. unInit stops the timer and lets init run again.
 */
package com.garnorio.ccpay.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.garnorio.ccpay.network.request.HeartBeatRequest;
import com.garnorio.ccpay.network.request.ServiceSettings;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.util.CommonParams;
import com.garnorio.ccpay.util.HandlerUtil;
import com.garnorio.ccpay.util.LogUtil;

import java.util.Timer;

/**
 * 后台倒计时在线心跳轮询帮助类
 */
public class OnlineHeartBeatPollingHelper {

    private static volatile OnlineHeartBeatPollingHelper instance;

    Handler mHandler;
    private boolean mInit; //是否初始化
    private Timer mTimer;
    private boolean counting = false;
    int intervalSeconds = 300;  //心跳间隔
    int elapsedSeconds = 0; //心跳流逝

    public static OnlineHeartBeatPollingHelper getInstance() {
        // Double-checked locking; the volatile field makes the constructed instance visible to
        // other threads.
        if (instance == null) {
            synchronized (OnlineHeartBeatPollingHelper.class) {
                if (instance == null) {
                    instance = new OnlineHeartBeatPollingHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化
     */
    public void init() {
        LogUtil.log("OnlineHeartBeatPollingHelper", "init");
        // Repeat calls return here, so a second init neither replaces mHandler nor starts another
        // timer.
        if (mInit) {
            return;
        }
        mInit = true;
        elapsedSeconds = 0;
        mHandler = new Handler(Looper.getMainLooper());
        startCountDown();
    }

    /**
     * 注销
     */
    public void unInit() {
        LogUtil.log("OnlineHeartBeatPollingHelper", "unInit");
        mInit = false;
        elapsedSeconds = 0;
        cancelCountDown();
    }

    /**
     * 提交离线信号
     */
    public void postOfflineData(final Context context, final String userId) {
        LogUtil.log("OnlineHeartBeatPollingHelper", "postOfflineData");
        // Stops periodic beats first, so no online beat follows the offline one until
        // startCountDown runs again.
        cancelCountDown();
        HandlerUtil.post(mHandler, new PostOfflineDataRunnable(this, context, userId));
    }

    /**
     * 提交在线心跳
     */
    final void postHeartBeat(Context context, String userId, String action) {
        LogUtil.log("OnlineHeartBeatPollingHelper", "postOnlineHeartBeatData userId:" + userId);
        LogUtil.log("OnlineHeartBeatPollingHelper", "postOnlineHeartBeatData action:" + action);
        String appId = String.valueOf(SDK.getInstance().getAppId());
        String deviceInfo = CommonParams.encode(CommonParams.getInstance(context).deviceInfo);
        new HeartBeatRequest(context, userId, appId, deviceInfo, action, new OnlineHeartBeatCallback(this)).postRequest();
    }

    /**
     * 取消计时
     */
    public void cancelCountDown() {
        if (mTimer != null && counting) {
            LogUtil.log("OnlineHeartBeatPollingHelper", "cancelCountDown");
            counting = false;
            mTimer.cancel();
        }
    }

    /**
     * 开始计时
     */
    public void startCountDown() {
        cancelCountDown();
        LogUtil.log("OnlineHeartBeatPollingHelper", "startCountDown");
        // The interval is read fresh on each start and compared against one-second ticks, so it is
        // in seconds.
        intervalSeconds = ServiceSettings.getHeartBeatInterval(SDK.getInstance().getApplication());
        counting = true;
        elapsedSeconds = 0;
        // A cancelled java.util.Timer cannot schedule again, so each start makes a new one.
        mTimer = new Timer();
        mTimer.schedule(new HeartBeatTimerTask(this), 0L, 1000L);
        postHeartBeat(SDK.getInstance().getApplication(), SDK.getInstance().getUserId(), ""); //开始计时时立即上报一次
    }

}
