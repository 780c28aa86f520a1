/*
 * Callback handed to PermissionsHelper that relays a permission request's outcome to the listener
 * stored on PhotoPermissionRequester. It always reports with the owner's request code, not the one
 * it receives. When the owner holds a tip dialog, a success is checked again against all three
 * camera and storage permissions and becomes a failure if any is missing. A failure is passed on
 * as a failure in every branch. Tip-text and tip-dialog queries go to the same listener, returning
 * null and false when no listener is set.
 */
package com.garnorio.ccpay.permission;

import android.Manifest;
import android.app.Activity;

import com.garnorio.ccpay.util.PermissionsHelper;
import com.garnorio.ccsdk.OnPermissionsListener;

/**
 * 权限回调
 * 
 * @see {@linkplain OnPermissionsListener}
 */
class PermissionCallbackWrapper implements OnPermissionsListener {
    final PhotoPermissionRequester owner;
    final Activity activity;

    PermissionCallbackWrapper(PhotoPermissionRequester owner,
            Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onSuccess(int requestCode) {
        if (owner.dialog != null) {// 有选择过
            // 检查全部权限
            boolean check = PermissionsHelper.hasPermissions(activity, new String[] {
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            });
            // Example: camera granted but external write denied makes check false, so the listener
            // gets onFail even though this callback was onSuccess.
            if (!check) {// 失败，没有获取全部权限
                if (owner.mOnPermissionsListener != null) {
                    owner.mOnPermissionsListener.onFail(owner.requestCode);
                }
            } else {// 成功
                if (owner.mOnPermissionsListener != null) {
                    owner.mOnPermissionsListener.onSuccess(owner.requestCode);
                }
            }
        } else {// 没有选择过
            if (owner.mOnPermissionsListener != null) {
                owner.mOnPermissionsListener.onSuccess(owner.requestCode);
            }
        }
    }

    @Override
    public void onFail(int requestCode) {
        if (owner.dialog != null) {// 有选择过
            // 检查读写权限
            boolean check = PermissionsHelper.hasPermissions(activity,
                    new String[] { Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE });
            if (!check) {// 失败，没有获取读写权限
                if (owner.mOnPermissionsListener != null) {
                    owner.mOnPermissionsListener.onFail(owner.requestCode);
                }
            } else {// 读写权限已获取，但摄像机权限失败
                if (owner.mOnPermissionsListener != null) {
                    owner.mOnPermissionsListener.onFail(owner.requestCode);
                }
            }
        } else {// 没有选择过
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
        }
        return null;
    }

    @Override
    public boolean onShowTipDialog() {
        if (owner.mOnPermissionsListener != null) {
            return owner.mOnPermissionsListener.onShowTipDialog();
        }
        return false;
    }
}
