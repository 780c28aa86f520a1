/*
 * Debug-level log under the caller's tag; a null message prints as "null".
 */
package com.selvabex.sdk.log;

public class Log {
    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }
}
