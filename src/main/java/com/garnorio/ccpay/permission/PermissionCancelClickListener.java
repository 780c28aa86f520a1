/*
 * Cancel button of the tip dialog: it closes the dialog and reports failure with the owner's
 * request code, so declining counts the same as a denied permission.
 */
package com.garnorio.ccpay.permission;

import android.view.View;

/**
 * 取消权限
 * 
 */
class PermissionCancelClickListener implements View.OnClickListener {
    final PhotoPermissionRequester owner;

    PermissionCancelClickListener(PhotoPermissionRequester owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
        if (owner.mOnPermissionsListener != null) {
            owner.mOnPermissionsListener.onFail(owner.requestCode);
        }
    }
}
