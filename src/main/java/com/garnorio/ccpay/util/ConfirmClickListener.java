/*
 * Confirm button of the permission tip dialog: dismisses the owner's dialog, then asks the system,
 * through the owner, for external storage read, external storage write and phone state
 * permissions, the same three that PermissionCallback.onSuccess checks again.
 */
package com.garnorio.ccpay.util;

import android.Manifest;
import android.app.Activity;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

    final PermissionRequester owner;
    final Activity activity;
    ConfirmClickListener(PermissionRequester owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE
        };
        owner.requestPermissionsInternal(activity, permissions);
    }
}
