package com.garnorio.ccpay.util;

import android.content.Context;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * Reads the SDK's bundled config (assets/ccpay_config.properties). A Java system property
 * "ccpay.KEY" takes the place of KEY, so that a run can point the server address elsewhere.
 */
public class ConfigUtils {
    public static final String CONFIG_FILE = "ccpay_config.properties";
    public static final String SERVER_URL = "server_url";
    private static Properties config;

    public static synchronized String getValue(Context context, String key) {
        String override = System.getProperty("ccpay." + key);
        if (override != null) {
            return override;
        }
        if (config == null) {
            Properties properties = new Properties();
            try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
                properties.load(new InputStreamReader(in, "UTF-8"));
                config = properties;
            } catch (Exception e) {
                return null;
            }
        }
        return config.getProperty(key);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        try {
            return Integer.parseInt(getValue(context, key).trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
