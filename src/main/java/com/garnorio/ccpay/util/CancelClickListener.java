/*
 * Cancel button of the permission tip dialog: dismisses the owner's dialog, then reports failure
 * with the owner's request code when a listener is set.
 */
package com.garnorio.ccpay.util;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final PermissionRequester owner;

    CancelClickListener(PermissionRequester owner) {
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
