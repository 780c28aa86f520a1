/*
 * Loads two asset property files on first use and caches each one. developer_config.properties
 * becomes SDKParams, and plugin_config.properties maps a type key to a class name. initPlugin
 * turns that name, through reflection, into an object built with the activity, and
 * getApplicationListeners splits the application key into names.
 */
package com.selvabex.sdk.base;

import android.app.Activity;
import android.content.Context;

import com.selvabex.sdk.SDKParams;
import com.selvabex.sdk.log.Log;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Reads the bundled configs from the assets: the SDK params (developer_config.properties) and
 * the plug-ins (plugin_config.properties), and creates the plug-ins by class name.
 */
public class PluginFactory {
    public static final String PLUGIN_USER = "user";
    public static final String PLUGIN_PAY = "pay";
    private static final String APPLICATION_LISTENERS = "application";

    private static PluginFactory instance;
    /**
     * Both caches keep the first load, so later calls ignore the context they are given.
     */
    private SDKParams sdkParams;
    private Properties plugins;

    public static PluginFactory getInstance() {
        if (instance == null) {
            instance = new PluginFactory();
        }
        return instance;
    }

    public SDKParams getSDKParams(Context context) {
        if (sdkParams == null) {
            Properties properties = load(context, "developer_config.properties");
            Map<String, String> map = new HashMap<String, String>();
            // The map becomes a plain copy of every string key and value in the file.
            for (String key : properties.stringPropertyNames()) {
                map.put(key, properties.getProperty(key));
            }
            sdkParams = new SDKParams(map);
        }
        return sdkParams;
    }

    /**
     * Creates the plug-in configured under {@code type} through its (Activity) constructor, or
     * null when none is configured or it cannot be built.
     */
    public Object initPlugin(Activity activity, String type) {
        String className = pluginConfig(activity).getProperty(type);
        if (className == null) {
            return null;
        }
        try {
            // getConstructor needs a public constructor declared with exactly Activity as its
            // parameter; a name with spaces around it still resolves because of the trim.
            return Class.forName(className.trim()).getConstructor(Activity.class).newInstance(activity);
        } catch (Exception e) {
            Log.d("YFYSDK", "plugin " + className + " failed: " + e);
            return null;
        }
    }

    /** The application listeners named in the plug-in config, comma separated. */
    public List<String> getApplicationListeners(Context context) {
        List<String> names = new ArrayList<String>();
        String value = pluginConfig(context).getProperty(APPLICATION_LISTENERS, "");
        // Example: "a.B, ,c.D" splits into three parts; the blank one is dropped, giving a.B and
        // c.D.
        for (String name : value.split(",")) {
            if (name.trim().length() > 0) {
                names.add(name.trim());
            }
        }
        return names;
    }

    private Properties pluginConfig(Context context) {
        if (plugins == null) {
            plugins = load(context, "plugin_config.properties");
        }
        return plugins;
    }

    private static Properties load(Context context, String name) {
        Properties properties = new Properties();
        // A missing or unreadable file is logged and yields empty properties, which the callers
        // cache. That leaves no params and no plug-ins, and the file is not read again.
        try (InputStream in = context.getAssets().open(name)) {
            // Read as UTF-8 through a reader, rather than the ISO-8859-1 that Properties.load uses
            // for a raw stream.
            properties.load(new InputStreamReader(in, "UTF-8"));
        } catch (Exception e) {
            Log.d("YFYSDK", "no " + name + ": " + e);
        }
        return properties;
    }
}
