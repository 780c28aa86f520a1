/*
 * Thirteen activity events, mirroring Activity's lifecycle and result methods, that YFYSDK
 * forwards one to one; ActivityCallbackAdapter gives empty defaults.
 */
package com.selvabex.sdk;

import android.content.Intent;
import android.content.res.Configuration;

/**
 * The game activity's events, as YFYSDK hands them to the channel plug-in.
 */
public interface IActivityCallback {
    void onCreate();

    void onStart();

    void onRestart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onNewIntent(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * permissions and grantResults are index-aligned, as in Activity's own permission result.
     */
    void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults);

    void onWindowFocusChanged(boolean hasFocus);

    void onBackPressed();

    void onConfigurationChanged(Configuration newConfig);
}
