package com.garnorio.ccpay.util;

import android.content.Context;
import android.text.TextUtils;

/** The channel set in the SDK config, or the given default. */
public class ChannelConfigReader {
    public static String read(Context context, String defaultValue) {
        String channel = ConfigUtils.getValue(context, "channel");
        return TextUtils.isEmpty(channel) ? defaultValue : channel;
    }
}
