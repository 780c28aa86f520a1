/*
 * Logs a message at info level under the tag SDKLog; a null message prints as "null".
 */
package com.selvabex.sdk.extra;

import android.util.Log;

public class SDKLog {
    public static void i(String msg) {
        Log.i("SDKLog", String.valueOf(msg));
    }
}
