/*
 * Single-method callback for hearing that a dialog was dismissed.
 */
package com.garnorio.ccpay.listener;

public interface ActivityDialogListener {
    void onDialogDismiss();
}
