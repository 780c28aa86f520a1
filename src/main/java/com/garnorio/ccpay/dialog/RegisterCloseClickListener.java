/*
 * Treats the close button like the back key by calling RegisterDialog.onBackPressed, which reports
 * onLoginCancel first.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

class RegisterCloseClickListener implements View.OnClickListener {
    final RegisterDialog dialog;

    @Override
    public void onClick(View v) {
        dialog.onBackPressed();
    }

    RegisterCloseClickListener(RegisterDialog dialog) {
        this.dialog = dialog;
    }
}
