/*
 * Main-looper handler that holds its owner only weakly, so pending messages do not keep the owner
 * alive. Runnables are dispatched here too and are dropped with messages.
 */
package com.garnorio.ccpay.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 主线程 Handler，只弱引用其所有者
 */
public class WeakHandler extends Handler {
    private final WeakReference<Object> owner;

    public WeakHandler(Object owner) {
        super(Looper.getMainLooper());
        this.owner = new WeakReference<Object>(owner);
    }

    @Override
    public void dispatchMessage(Message msg) {
        // 所有者已回收则丢弃
        if (owner.get() != null) {
            super.dispatchMessage(msg);
        }
    }
}
