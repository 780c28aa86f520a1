/*
 * Submits the form on the visible pager page: index 0 sends the phone registration, and any other
 * index, which with two pages means 1, sends the account registration.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

class RegisterSubmitClickListener implements View.OnClickListener {
    final RegisterDialog dialog;

    @Override
    public void onClick(View v) {
        int currentItem = dialog.viewPager.getCurrentItem();
        if (currentItem == 0) {
            dialog.submitPhoneRegister();
        } else {
            dialog.submitAccountRegister();
        }
    }

    RegisterSubmitClickListener(RegisterDialog dialog) {
        this.dialog = dialog;
    }
}
