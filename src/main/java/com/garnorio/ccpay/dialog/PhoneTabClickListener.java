/*
 * Switches the register pager to page 0, the phone form, which RegisterDialog adds to its page
 * list first.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

class PhoneTabClickListener implements View.OnClickListener {
    final RegisterDialog dialog;

    @Override
    public void onClick(View v) {
        dialog.viewPager.setCurrentItem(0);
    }

    PhoneTabClickListener(RegisterDialog dialog) {
        this.dialog = dialog;
    }
}
