/*
 * Gives the fragment a handler created in initConfig during onCreate. Posting goes through
 * HandlerUtil, and releaseResources clears pending work and drops the handler before calling
 * releaseExtra.
 */
package com.garnorio.ccpay.fragment;

import android.os.Handler;
import android.os.Message;

import com.garnorio.ccpay.util.HandlerUtil;
import com.garnorio.ccpay.util.WeakHandler;

/**
 * 带Handler的Fragment
 */
public abstract class HandlerFragment extends ExtendedFragment {
    private Handler mHandler;

    @Override
    protected void initConfig() {
        super.initConfig();
        mHandler = new WeakHandler(this);
    }

    protected void handleMessage(Message msg) {
    }

    public final void post(Runnable runnable) {
        postDelayed(runnable, 0);
    }

    public final void postDelayed(Runnable runnable, long delayMillis) {
        // Posting before onCreate or after release passes a null handler to HandlerUtil.
        HandlerUtil.postDelayed(mHandler, runnable, delayMillis);
    }

    private void removeCallbacksAndMessages() {
        HandlerUtil.removeAll(mHandler);
        mHandler = null;
    }

    @Override
    protected final void releaseResources() {
        removeCallbacksAndMessages();
        releaseExtra();
    }

    protected abstract void releaseExtra();
}
