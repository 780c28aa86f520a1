/*
 * Carries the context and user id captured when the offline signal was requested and, on the main
 * thread, sends one heartbeat with the offline action for that user, even if the current user has
 * changed in the meantime.
 */
package com.garnorio.ccpay.auth;

import android.content.Context;

import com.garnorio.ccpay.util.LogUtil;

class PostOfflineDataRunnable implements Runnable {
    final OnlineHeartBeatPollingHelper owner;
    final Context context;
    final String userId;

    PostOfflineDataRunnable(OnlineHeartBeatPollingHelper owner, Context context, String userId) {
        this.owner = owner;
        this.context = context;
        this.userId = userId;
    }

    @Override
    public void run() {
        LogUtil.log("OnlineHeartBeatPollingHelper", "postOnlineHeartBeatData ACTION_OFFLINE");
        owner.postHeartBeat(context, userId, "offline");
    }
}
