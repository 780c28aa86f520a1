/*
 * Receives the outcome of the system permission request started by PermissionRequester and passes
 * it to the caller's listener stored in the owner, always with the owner's request code. On
 * success with a dialog present it re-checks storage and phone state permissions and reports
 * failure if any is still missing. Any failure marks the owner as denied. That flag gates
 * onShowTipDialog, and getPermissionTip forwards to the caller's listener.
 */
package com.garnorio.ccpay.util;

import android.Manifest;
import android.app.Activity;

import com.garnorio.ccsdk.OnPermissionsListener;

class PermissionCallback implements OnPermissionsListener {

    final PermissionRequester owner;
    final Activity activity;

    PermissionCallback(PermissionRequester owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onSuccess(int requestCode) {

        // When a dialog was shown, success from the helper is checked against all three
        // permissions again, and a missing one turns the result into onFail.
        if (owner.dialog != null) {
            // 继续检查权限
            if ((!PermissionsHelper.hasPermissions(activity, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE
            }))) {
                if (owner.mOnPermissionsListener != null) {
                    owner.mOnPermissionsListener.onFail(owner.requestCode);
                }
            } else {
                if (owner.mOnPermissionsListener != null) {
                    owner.mOnPermissionsListener.onSuccess(owner.requestCode);
                }
            }

        } else {
            if (owner.mOnPermissionsListener != null) {
                owner.mOnPermissionsListener.onSuccess(owner.requestCode);
            }
        }
    }

    @Override
    public void onFail(int requestCode) {

        if (owner.dialog != null) {
            // Set before reporting, so a later onShowTipDialog call forwards to the caller's
            // listener.
            owner.permissionDenied = true;
            // 继续检查权限
            if ((!PermissionsHelper.hasPermissions(activity, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }))) {
                if (owner.mOnPermissionsListener != null) {
                    owner.mOnPermissionsListener.onFail(owner.requestCode);
                }
            } else {
                // 这样处理不合理
                if (owner.mOnPermissionsListener != null) {
                    owner.mOnPermissionsListener.onFail(owner.requestCode);
                }
            }

        } else {
            owner.permissionDenied = true;
            if (owner.mOnPermissionsListener != null) {
                owner.mOnPermissionsListener.onFail(owner.requestCode);
            }
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public String getPermissionTip() {
        if (owner.mOnPermissionsListener != null) {
            return owner.mOnPermissionsListener.getPermissionTip();
        }else {
            return null;
        }
    }

    @Override
    public boolean onShowTipDialog() {
        // Returns false until some request has failed, or when there is no listener.
        if(owner.permissionDenied){
            if (owner.mOnPermissionsListener != null) {
                return owner.mOnPermissionsListener.onShowTipDialog();
            }
        }
        return false;
    }
}
