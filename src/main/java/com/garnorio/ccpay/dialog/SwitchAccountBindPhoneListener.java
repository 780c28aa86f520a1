package com.garnorio.ccpay.dialog;

/**
 * Outcomes of SwitchAccountBindPhoneDialog: the phone is now bound here, or back to the previous
 * step.
 */
interface SwitchAccountBindPhoneListener {
    void onBindSuccess();

    void onLastStep();
}
