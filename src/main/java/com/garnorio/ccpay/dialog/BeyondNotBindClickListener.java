/*
 * Not-bind button handler: it shows the account-security toast and reports onNotBind, but never
 * dismisses the dialog itself.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.util.ToastUtil;

class BeyondNotBindClickListener implements View.OnClickListener {

    private final OtherUserBindPhoneBeyond15Dialog dialog;

    BeyondNotBindClickListener(OtherUserBindPhoneBeyond15Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ToastUtil.showToast(dialog.mContext, R.string.lion_dlg_login_bind_phone_ensure_account_security);
        // With no listener the toast still shows and nothing else happens.
        if (dialog.listener != null) {
            dialog.listener.onNotBind();
        }
    }
}
