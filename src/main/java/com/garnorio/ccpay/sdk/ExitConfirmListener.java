/*
 * Calls the game's exit listener when the exit dialog's confirm button is tapped.
 */
package com.garnorio.ccpay.sdk;

import android.view.View;

import com.garnorio.ccsdk.SdkExitAppListener;

/**
 * Sure button of the exit dialog.
 */
class ExitConfirmListener implements View.OnClickListener {
    private final SdkExitAppListener listener;

    ExitConfirmListener(SdkExitAppListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // With a null listener the tap does nothing.
        if (listener != null) {
            listener.onExitApp();
        }
    }
}
