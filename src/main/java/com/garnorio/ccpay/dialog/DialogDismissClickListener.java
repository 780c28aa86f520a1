/*
 * Click handler on ActivityDialog that opens the dialog's target page, local or web depending on
 * info.isLocalPage, then dismisses the dialog and notifies its click listener.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

import com.garnorio.ccpay.util.LogUtil;
import com.garnorio.ccpay.util.launcher.LocalPageLauncher;
import com.garnorio.ccpay.util.launcher.WebPageLauncher;

class DialogDismissClickListener implements View.OnClickListener {

    private final ActivityDialog dialog;

    DialogDismissClickListener(ActivityDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        LogUtil.log("mContext:" + dialog.mContext);
        if (dialog.info.isLocalPage) {
            LocalPageLauncher.launch(dialog.mContext);
        } else {
            // info.title fills both title arguments of the web launcher.
            WebPageLauncher.launch(dialog.mContext, dialog.info.url, dialog.info.title,
                    dialog.info.title);
        }
        dialog.dismiss();

        // onDialogDismiss runs after both the page launch and dismiss(), and only when a click
        // listener is set.
        if (dialog.clickListener != null) {
            dialog.clickListener.onDialogDismiss();
        }
    }
}
