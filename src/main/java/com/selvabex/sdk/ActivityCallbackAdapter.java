/*
 * Its instance can be given to YFYSDK.setActivityCallback as it is. Each of its thirteen methods
 * returns without doing anything.
 */
package com.selvabex.sdk;

import android.content.Intent;
import android.content.res.Configuration;

/**
 * Empty callback; a plug-in overrides the events it needs.
 */
public class ActivityCallbackAdapter implements IActivityCallback {
    @Override
    public void onCreate() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    /**
     * Empty here, so a subclass that needs Back must override it. YFYSDK.onBackPressed returns
     * void, so the callback cannot report whether it used the press.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }
}
