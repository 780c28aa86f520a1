/*
 * One shared instance links the game and its plug-ins. The game activity calls init, which stores
 * the activity and builds the user and pay plug-ins through PluginFactory. The activity then
 * forwards each lifecycle event to the one IActivityCallback set through setActivityCallback.
 * Plug-ins report back with onResult, onLoginResult and onLogout, which reach the game's
 * IYFYSDKListener; every forward does nothing while its target is null.
 */
package com.selvabex.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;

import com.selvabex.sdk.base.PluginFactory;

/**
 * The framework: creates the plug-ins for the game activity, forwards the activity's events to
 * the plug-in's callback, and passes the plug-ins' results to the game's listener.
 */
public class YFYSDK {
    private static YFYSDK instance;

    private Application application;
    private Activity context;
    private IActivityCallback activityCallback;
    private IYFYSDKListener listener;
    private U8UserAdapter user;
    private IPay pay;

    public static YFYSDK getInstance() {
        // Created on the first call; later calls return the same object.
        if (instance == null) {
            instance = new YFYSDK();
        }
        return instance;
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public SDKParams getSDKParams() {
        // Prefers the activity once init has run. PluginFactory caches the params on its first
        // load, so the context matters only then; the result is null before both setApplication
        // and init.
        if (context != null) {
            return PluginFactory.getInstance().getSDKParams(context);
        }
        return application == null ? null : PluginFactory.getInstance().getSDKParams(application);
    }

    /**
     * Starts the framework with the game activity: the user plug-in first (it registers the
     * activity callback), then the pay plug-in.
     */
    public void init(Activity activity) {
        // Stored before the plug-ins are built, so their constructors can call getContext.
        this.context = activity;
        // Null when the config names no user plug-in or it fails to build. A class that is not a
        // U8UserAdapter throws ClassCastException here, outside PluginFactory's try.
        this.user = (U8UserAdapter) PluginFactory.getInstance().initPlugin(activity, PluginFactory.PLUGIN_USER);
        this.pay = (IPay) PluginFactory.getInstance().initPlugin(activity, PluginFactory.PLUGIN_PAY);
    }

    public Activity getContext() {
        return context;
    }

    public U8UserAdapter getUser() {
        return user;
    }

    public IPay getPay() {
        return pay;
    }

    /**
     * Holds a single callback: a later call replaces the earlier one, and null stops forwarding.
     */
    public void setActivityCallback(IActivityCallback callback) {
        this.activityCallback = callback;
    }

    public void setSDKListener(IYFYSDKListener listener) {
        this.listener = listener;
    }

    public void onResult(int code, String msg) {
        // Without a listener the result is dropped, not queued.
        if (listener != null) {
            listener.onResult(code, msg);
        }
    }

    public void onLoginResult(String json) {
        if (listener != null) {
            listener.onLoginResult(json);
        }
    }

    public void onLogout() {
        if (listener != null) {
            listener.onLogout();
        }
    }

    /**
     * The game activity must call each of these from its own matching method; nothing here hooks
     * the activity itself.
     */
    public void onCreate() {
        if (activityCallback != null) activityCallback.onCreate();
    }

    public void onStart() {
        if (activityCallback != null) activityCallback.onStart();
    }

    public void onRestart() {
        if (activityCallback != null) activityCallback.onRestart();
    }

    public void onResume() {
        if (activityCallback != null) activityCallback.onResume();
    }

    public void onPause() {
        if (activityCallback != null) activityCallback.onPause();
    }

    public void onStop() {
        if (activityCallback != null) activityCallback.onStop();
    }

    public void onDestroy() {
        if (activityCallback != null) activityCallback.onDestroy();
    }

    public void onNewIntent(Intent intent) {
        if (activityCallback != null) activityCallback.onNewIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activityCallback != null) activityCallback.onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (activityCallback != null) activityCallback.onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        if (activityCallback != null) activityCallback.onWindowFocusChanged(hasFocus);
    }

    public void onBackPressed() {
        if (activityCallback != null) activityCallback.onBackPressed();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (activityCallback != null) activityCallback.onConfigurationChanged(newConfig);
    }
}
