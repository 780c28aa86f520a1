/*
 * Joins any values with single spaces and logs them at info level under the CCPay tag; log("a", 1,
 * null) yields "a 1 null".
 */
package com.garnorio.ccpay.util;

import com.utils.android.library.log.LOG;

/**
 * 调试日志：各段以空格相连
 */
public class LogUtil {
    private static final String TAG = "CCPay";

    public static void log(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(part);
        }
        LOG.i(TAG, builder.toString());
    }

    public static void logPath(String path) {
        log("path", path);
    }
}
