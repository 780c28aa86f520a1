/*
 * Sure button handler for NoticeDialog. A sure listener, when set, fully replaces the default
 * dismiss, so that listener must close the dialog itself.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

class NoticeSureClickListener implements View.OnClickListener {

    private final NoticeDialog dialog;

    NoticeSureClickListener(NoticeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.sureListener != null) {
            dialog.sureListener.onClick(v);
        } else {
            dialog.dismiss();
        }
    }
}
