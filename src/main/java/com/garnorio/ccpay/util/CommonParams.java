/*
 * Builds the shared request parameters once per process. The first getInstance call captures the
 * device maker and model, OS level, channel and app id. toMap turns them into an insertion-ordered
 * string map, with the device info Base64-encoded and a null channel or app id sent as an empty
 * string.
 */
package com.garnorio.ccpay.util;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The common parameters every request carries: device info, SDK version, channel and app id.
 */
public class CommonParams {
    public static final String SDK_VERSION_NAME = "1.0.0";
    private static CommonParams instance;

    public final int sdkVersion = Build.VERSION.SDK_INT;
    public final String deviceInfo;
    public final String channel;
    public final String appId;

    private CommonParams(Context context) {
        deviceInfo = Build.MANUFACTURER + "|" + Build.MODEL + "|Android " + Build.VERSION.RELEASE;
        channel = ChannelManager.getInstance(context).getChannel();
        appId = ConfigUtils.getValue(context, "app_id");
    }

    public static synchronized CommonParams getInstance(Context context) {
        if (instance == null) {
            // The application context is used when there is one, so the singleton does not hold an
            // activity; later calls ignore their context.
            instance = new CommonParams(context.getApplicationContext() == null ? context : context.getApplicationContext());
        }
        return instance;
    }

    /** Base64 of the UTF-8 text, for values that travel inside another parameter. */
    public static String encode(String value) {
        try {
            // NO_WRAP keeps the output on one line: "ab" becomes "YWI=" with no trailing newline.
            return Base64.encodeToString(String.valueOf(value).getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    public Map<String, String> toMap() {
        Map<String, String> map = new LinkedHashMap<String, String>();
        map.put("device_info", encode(deviceInfo));
        map.put("os_version", String.valueOf(sdkVersion));
        map.put("sdk_version", SDK_VERSION_NAME);
        map.put("channel", channel == null ? "" : channel);
        map.put("app_id", appId == null ? "" : appId);
        return map;
    }
}
