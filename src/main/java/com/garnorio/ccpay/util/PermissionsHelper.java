/*
 * Runtime permission helper. requestPermissions asks the system only for the permissions not yet
 * granted, and reports success at once when none are missing. The activity must forward its
 * onRequestPermissionsResult to this same instance, which answers only for the last request code
 * it stored.
 */
package com.garnorio.ccpay.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.garnorio.ccsdk.OnPermissionsListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：缺少的权限向系统申请，结果回调 onSuccess / onFail
 */
public class PermissionsHelper {
    private OnPermissionsListener listener;
    private int requestCode;

    public static boolean hasPermissions(Context context, String[] permissions) {
        // Below Android 6.0 permissions are granted at install, so every check passes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestPermissions(Activity activity, String[] permissions, int requestCode, OnPermissionsListener listener) {
        this.listener = listener;
        this.requestCode = requestCode;
        List<String> missing = new ArrayList<String>();
        for (String permission : permissions) {
            if (!hasPermissions(activity, new String[]{permission})) {
                missing.add(permission);
            }
        }
        // Asking for camera and storage with camera already granted sends only storage to the
        // system.
        if (missing.isEmpty()) {
            listener.onSuccess(requestCode);
        } else {
            activity.requestPermissions(missing.toArray(new String[missing.size()]), requestCode);
        }
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (listener == null || requestCode != this.requestCode) {
            return;
        }
        // One denial fails the whole request, while an empty results array reaches onSuccess.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                listener.onFail(requestCode);
                return;
            }
        }
        listener.onSuccess(requestCode);
    }
}
