/*
 * Confirm button of the tip dialog: it closes the dialog, then asks the owner to request storage
 * read, storage write and camera permissions together.
 */
package com.garnorio.ccpay.permission;

import android.Manifest;
import android.app.Activity;
import android.view.View;

/**
 * 确认申请权限
 * 
 */
class PermissionConfirmClickListener implements View.OnClickListener {
    final PhotoPermissionRequester owner;
    final Activity activity;

    PermissionConfirmClickListener(PhotoPermissionRequester owner,
            Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog field stays assigned after dismiss, which makes PermissionCallbackWrapper
        // take its re-check branch.
        owner.dialog.dismiss();
        owner.requestPermissions(activity, new String[] { 
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA }, false);
    }
}
