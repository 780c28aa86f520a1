package com.garnorio.ccsdk;

public interface OnPermissionsListener {
    void onSuccess(int requestCode);

    void onCancel();

    void onFail(int requestCode);

    /** Whether a tip dialog explains the permissions before the system asks. */
    boolean onShowTipDialog();

    /** The tip's text, or null for the default one. */
    String getPermissionTip();
}
