/*
 * In attachBaseContext it registers itself with YFYSDK, builds one listener per class name in the
 * plug-in config, and calls each one's attach hook. onCreate, onConfigurationChanged and
 * onTerminate then reach the same list, in config order, after the framework's own handling.
 */
package com.selvabex.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.selvabex.sdk.base.PluginFactory;
import com.selvabex.sdk.log.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * The framework's application: registers itself with YFYSDK, then calls each application
 * listener named in the plug-in config.
 */
public class YFYApplication extends Application {
    private final List<IApplicationListener> listeners = new ArrayList<IApplicationListener>();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set before the listeners exist, so their constructors and hooks can already read
        // YFYSDK.getApplication.
        YFYSDK.getInstance().setApplication(this);
        for (String name : PluginFactory.getInstance().getApplicationListeners(base)) {
            try {
                // Needs a public no-argument constructor. A missing class, a failed constructor or
                // a wrong type is logged and skipped, and the other listeners are kept.
                listeners.add((IApplicationListener) Class.forName(name).newInstance());
            } catch (Exception e) {
                Log.d("YFYSDK", "application listener " + name + " failed: " + e);
            }
        }
        for (IApplicationListener listener : listeners) {
            listener.onProxyAttachBaseContext(base);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        for (IApplicationListener listener : listeners) {
            listener.onProxyCreate();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        for (IApplicationListener listener : listeners) {
            listener.onProxyConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        for (IApplicationListener listener : listeners) {
            listener.onProxyTerminate();
        }
    }
}
