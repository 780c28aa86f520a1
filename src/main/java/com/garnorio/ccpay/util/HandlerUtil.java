/*
 * Handler helpers that tolerate null: post is a zero-delay postDelayed. Posting does nothing when
 * the handler or the runnable is null, and clearing does nothing when the handler is null.
 */
package com.garnorio.ccpay.util;

import android.os.Handler;

/**
 * Handler 工具：handler 为 null（尚未初始化或已释放）时忽略
 */
public class HandlerUtil {

    public static void post(Handler handler, Runnable runnable) {
        postDelayed(handler, runnable, 0);
    }

    public static void postDelayed(Handler handler, Runnable runnable, long delayMillis) {
        if (handler != null && runnable != null) {
            handler.postDelayed(runnable, delayMillis);
        }
    }

    public static void removeAll(Handler handler) {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
