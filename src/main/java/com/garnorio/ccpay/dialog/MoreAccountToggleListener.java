/*
 * Opens or closes the saved account list under the login form when its button is clicked, or shows
 * a toast when there are no saved accounts.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.util.ToastUtil;
import com.garnorio.ccpay.widget.MoreAccountLayout;

class MoreAccountToggleListener implements View.OnClickListener {
    final LoginDialog owner;
    final MoreAccountLayout accountLayout;

    MoreAccountToggleListener(LoginDialog loginDialog, MoreAccountLayout moreAccountLayout) {
        this.owner = loginDialog;
        this.accountLayout = moreAccountLayout;
    }

    @Override
    public void onClick(View view) {
        if (this.accountLayout.hasAccounts()) {
            // The selected state flips on each open or close, marking the button as expanded while
            // the list is shown.
            view.setSelected(!view.isSelected());
            if (this.accountLayout.getVisibility() == View.VISIBLE) {
                this.accountLayout.setVisibility(View.GONE);
            } else {
                // The list is given the currently typed account before it appears, so it can
                // reflect the current entry.
                this.accountLayout.setCurrentAccount(this.owner.accountInput.getText().toString());
                this.accountLayout.setVisibility(View.VISIBLE);
            }
        } else {
            ToastUtil.showToast(this.owner.mContext, this.owner.mContext.getString(R.string.lion_toast_has_no_account));
        }
    }
}
