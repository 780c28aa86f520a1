package com.selvabex.sdk;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Application-level hooks that YFYApplication calls on each listener named in the plug-in config.
 */
public interface IApplicationListener {
    void onProxyCreate();

    void onProxyAttachBaseContext(Context base);

    void onProxyConfigurationChanged(Configuration newConfig);

    void onProxyTerminate();
}
