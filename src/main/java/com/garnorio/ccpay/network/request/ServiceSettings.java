package com.garnorio.ccpay.network.request;

import android.content.Context;

import com.garnorio.ccpay.util.AppInfoUtil;
import com.garnorio.ccpay.util.ConfigUtils;

/**
 * Reads the game's name and the service settings from the SDK config.
 */
public class ServiceSettings {
    /** Seconds between online heartbeats; above zero. */
    public static int getHeartBeatInterval(Context context) {
        return Math.max(1, ConfigUtils.getInt(context, "heartbeat_interval", 60));
    }

    /** Seconds in the background before the user is reported offline; above zero. */
    public static int getOfflineInterval(Context context) {
        return Math.max(1, ConfigUtils.getInt(context, "offline_interval", 300));
    }

    public static String getServiceContact(Context context) {
        return ConfigUtils.getValue(context, "service_contact");
    }

    public static String getGameName(Context context) {
        return AppInfoUtil.getGameName(context);
    }
}
