/*
 * LoginDialogListener.onAccountAuth posts this task with a 200 ms delay, and it calls
 * AccountAuthHelper.openAccountAuthActivity with that listener's package-visible context.
 */
package com.garnorio.ccpay.dialog;

import com.garnorio.ccpay.util.login.AccountAuthHelper;

/**
 * 预拉取授权页
 */
class PrepareAuthTask implements Runnable {
    private final LoginDialogListener listener;

    PrepareAuthTask(LoginDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        AccountAuthHelper.openAccountAuthActivity(listener.context);
    }
}
