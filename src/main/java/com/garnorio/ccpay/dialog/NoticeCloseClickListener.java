/*
 * Close button handler for NoticeDialog. A close listener, when set, fully replaces the default
 * dismiss, so that listener must close the dialog itself.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

class NoticeCloseClickListener implements View.OnClickListener {

    private final NoticeDialog dialog;

    NoticeCloseClickListener(NoticeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.closeListener != null) {
            dialog.closeListener.onClick(v);
        } else {
            dialog.dismiss();
        }
    }
}
