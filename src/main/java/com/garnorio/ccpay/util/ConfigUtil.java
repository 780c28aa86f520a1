package com.garnorio.ccpay.util;

import android.content.Context;
import android.text.TextUtils;

public class ConfigUtil {
    /** Whether the SDK config is there with a server to ask. */
    public static boolean hasConfig(Context context) {
        return !TextUtils.isEmpty(ConfigUtils.getValue(context, ConfigUtils.SERVER_URL));
    }
}
