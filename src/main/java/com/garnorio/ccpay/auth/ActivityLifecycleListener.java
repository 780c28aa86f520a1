/*
 * Counts started activities to tell when the app goes to the background and when it comes back,
 * and drives two timers from that count. When the last activity stops, it marks an offline as
 * pending and, for a logged-in user, starts the owner's countdown. When an activity starts again
 * while that mark is set, it cancels that countdown and restarts the online heartbeat.
 */
package com.garnorio.ccpay.auth;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.util.LogUtil;

class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    final BackgroundOfflineHelper owner;

    ActivityLifecycleListener(BackgroundOfflineHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        ++owner.activityCount;
        LogUtil.log("BackgroundOfflineHelper", "onActivityStarted mCount=" + owner.activityCount);
        // pendingOffline is cleared even when logged out, so only the first start after going to
        // the background can restart anything.
        if (owner.pendingOffline) {
            owner.pendingOffline = false;
            if (SDK.getInstance().isLogin()) {
                owner.cancelCountDown();
                OnlineHeartBeatPollingHelper.getInstance().startCountDown();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        --owner.activityCount;
        LogUtil.log("BackgroundOfflineHelper", "onActivityStopped mCount=" + owner.activityCount);
        if (owner.activityCount == 0) {
            owner.pendingOffline = true;
            if (SDK.getInstance().isLogin()) {
                owner.startCountDown();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
