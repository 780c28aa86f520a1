/*
 * Runs a permission request in two steps: requestPermissions stores the request code and listener
 * and shows a tip dialog. Its confirm button calls requestPermissionsInternal, which hands the
 * permissions to a fresh PermissionsHelper with a PermissionCallback. The activity must forward
 * its system result through onRequestPermissionsResult. The package-private fields are state
 * shared with the dialog buttons and the callback.
 */
package com.garnorio.ccpay.util;

import android.app.Activity;

import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.dialog.PermissionTipDialog;
import com.garnorio.ccsdk.OnPermissionsListener;

public class PermissionRequester {

    /**
     * 未获得权限的
     */
    boolean permissionDenied = false;

    private PermissionsHelper mPermissionsHelper;
    OnPermissionsListener mOnPermissionsListener;
    int requestCode;
    PermissionTipDialog dialog;

    public void requestPermissions(final Activity activity, int requestCode, OnPermissionsListener onPermissionsListener) {

        // A new helper for each request; requestPermissionsInternal and onRequestPermissionsResult
        // rely on it, so requestPermissions must run first.
        mPermissionsHelper = new PermissionsHelper();

        this.requestCode = requestCode;
        mOnPermissionsListener = onPermissionsListener;

        // 开启提示框
        String message = activity.getString(R.string.lion_dlg_check_permission_content);
        dialog = new PermissionTipDialog(activity, message, new ConfirmClickListener(this, activity), new CancelClickListener(this));
        dialog.show();
        // Neither back nor outside taps close the dialog, so only its two buttons end it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

    }

    void requestPermissionsInternal(final Activity activity, String[] permissions){
        // 开始请求权限
        mPermissionsHelper.requestPermissions(activity, permissions, requestCode, new PermissionCallback(this, activity));

    }

    /**
     * 权限请求返回结果
     *
     * @param activity
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // 对结果进行分析
        if(mPermissionsHelper != null){
            mPermissionsHelper.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        }
    }

}
