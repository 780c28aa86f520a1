/*
 * Last-step button handler that only reports onLastStep. The dialog is not dismissed here, and
 * with a null listener the click does nothing.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

class SwitchLastStepClickListener implements View.OnClickListener {

    private final SwitchAccountBindPhoneDialog dialog;

    SwitchLastStepClickListener(SwitchAccountBindPhoneDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onLastStep();
        }
    }
}
