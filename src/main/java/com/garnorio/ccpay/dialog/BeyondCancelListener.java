/*
 * Treats a cancel of OtherUserBindPhoneBeyond15Dialog exactly like its not-bind button: it shows
 * the account-security toast, then calls onNotBind on the listener if one is set.
 */
package com.garnorio.ccpay.dialog;

import android.content.DialogInterface;

import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.util.ToastUtil;

class BeyondCancelListener implements DialogInterface.OnCancelListener {

    private final OtherUserBindPhoneBeyond15Dialog dialog;

    BeyondCancelListener(OtherUserBindPhoneBeyond15Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        ToastUtil.showToast(dialog.mContext, R.string.lion_dlg_login_bind_phone_ensure_account_security);
        if (dialog.listener != null) {
            dialog.listener.onNotBind();
        }
    }
}
