/*
 * Forwards application-level lifecycle events to the CCPaySdk singleton: creation, base-context
 * attachment, configuration changes and termination. Each method passes along the application
 * object held by YFYSDK, except termination, which takes no arguments.
 */
package com.selvabex.sdk;

import android.content.Context;
import android.content.res.Configuration;

import com.garnorio.ccpay.sdk.CCPaySdk;

public class CCAplication implements IApplicationListener {
    @Override
    public void onProxyCreate() {
        CCPaySdk.getInstance().onCreate(YFYSDK.getInstance().getApplication());
    }

    @Override
    public void onProxyAttachBaseContext(Context base) {
        CCPaySdk.getInstance().attachBaseContext(YFYSDK.getInstance().getApplication(), base);
    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {
        CCPaySdk.getInstance().onConfigurationChanged(YFYSDK.getInstance().getApplication(), newConfig);
    }

    @Override
    public void onProxyTerminate() {
        CCPaySdk.getInstance().onTerminate();
    }
}
