/*
 * Maps a cancel of SwitchAccountBindPhoneDialog to onLastStep, the same call
 * SwitchLastStepClickListener makes; with no listener nothing happens.
 */
package com.garnorio.ccpay.dialog;

import android.content.DialogInterface;

class SwitchCancelListener implements DialogInterface.OnCancelListener {

    private final SwitchAccountBindPhoneDialog dialog;

    SwitchCancelListener(SwitchAccountBindPhoneDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (dialog.listener != null) {
            dialog.listener.onLastStep();
        }
    }
}
