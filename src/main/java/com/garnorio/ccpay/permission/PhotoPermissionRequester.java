/*
 * Handles a photo-permission request in two steps. requestPhotoPermissions shows a non-cancelable
 * tip dialog whose buttons either report failure or call requestPermissions. The caller's activity
 * must then pass its permission results to onRequestPermissionsResult, so the helper can finish
 * and call back through PermissionCallbackWrapper. The package-private fields are the shared state
 * that the listener classes read.
 */
package com.garnorio.ccpay.permission;

import android.app.Activity;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.dialog.PermissionTipDialog;
import com.garnorio.ccpay.util.PermissionsHelper;
import com.garnorio.ccsdk.OnPermissionsListener;

public class PhotoPermissionRequester {
    PermissionTipDialog dialog;
    int requestCode;
    OnPermissionsListener mOnPermissionsListener;
    private PermissionsHelper mPermissionsHelper;

    public PhotoPermissionRequester() {

    }

    public void requestPhotoPermissions(Activity activity, int requestCode,
            OnPermissionsListener listener) {
        // A new helper is created for each request, and requestPermissions depends on it, so
        // requestPhotoPermissions must run first.
        mPermissionsHelper = new PermissionsHelper();
        this.requestCode = requestCode;
        this.mOnPermissionsListener = listener;
        dialog = new PermissionTipDialog(activity,
                activity.getString(R.string.lion_dlg_choice_photo_permission_content),
                new PermissionConfirmClickListener(this, activity),
                new PermissionCancelClickListener(this));
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 请求权限
     * 
     * @param activity
     * @param permissions
     * @param showDialog
     */
    void requestPermissions(Activity activity, String[] permissions,
            boolean showDialog) {
        mPermissionsHelper.requestPermissions(activity, permissions, requestCode,
                new PermissionCallbackWrapper(this, activity));
    }

    /**
     * 将权限请求结果转交给权限帮助类处理
     * 
     * @param activity
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode,
            String[] permissions, int[] grantResults) {
        // Results that arrive before any request are dropped.
        if (mPermissionsHelper != null) {
            mPermissionsHelper.onRequestPermissionsResult(activity, requestCode, permissions,
                    grantResults);
        }
    }
}
