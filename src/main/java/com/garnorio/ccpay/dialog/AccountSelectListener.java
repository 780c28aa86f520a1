/*
 * Fills the login dialog's account and password fields when an entry is picked from the saved
 * account list, then closes the list and resets its toggle button.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;
import android.widget.ImageView;

import com.garnorio.ccpay.util.InputHelper;
import com.garnorio.ccpay.widget.AccountSelectCallback;
import com.garnorio.ccpay.widget.MoreAccountLayout;

class AccountSelectListener implements AccountSelectCallback {
    final LoginDialog owner;
    final MoreAccountLayout accountLayout;
    final ImageView toggleView;

    AccountSelectListener(LoginDialog loginDialog, MoreAccountLayout accountLayout, ImageView toggleImage) {
        this.owner = loginDialog;
        this.accountLayout = accountLayout;
        this.toggleView = toggleImage;
    }

    @Override
    public void onAccountSelected(String account, String password) {
        this.owner.accountInput.setText(account);
        InputHelper.moveCursorToEnd(this.owner.accountInput);
        this.owner.pwdInput.setText(password);
        // Hiding the list and unselecting the toggle together keep the two in step, so the next
        // toggle click opens the list again.
        this.accountLayout.setVisibility(View.GONE);
        this.toggleView.setSelected(false);
        // If the pick left no saved accounts, the toggle is hidden, matching the check LoginDialog
        // makes when it first sets up the button.
        if (!this.accountLayout.hasAccounts()) {
            this.toggleView.setVisibility(View.GONE);
        }
    }
}
