package com.selvabex.sdk.extra;

public class SDKLog {
    public static void i(String msg) {
        android.util.Log.i("SDKLog", String.valueOf(msg));
    }
}
