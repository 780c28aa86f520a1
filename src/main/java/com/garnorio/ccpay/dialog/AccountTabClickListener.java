/*
 * Switches the register pager to page 1, the account form, which RegisterDialog adds to its page
 * list second.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

class AccountTabClickListener implements View.OnClickListener {
    final RegisterDialog dialog;

    @Override
    public void onClick(View v) {
        dialog.viewPager.setCurrentItem(1);
    }

    AccountTabClickListener(RegisterDialog dialog) {
        this.dialog = dialog;
    }
}
