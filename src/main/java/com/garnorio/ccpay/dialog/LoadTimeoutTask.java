/*
 * LoginDialogListener.onAccountAuth posts this task with a 3000 ms delay, and it calls
 * dismissLoadingDialog through that listener's package-visible loginHelper.
 */
package com.garnorio.ccpay.dialog;

/**
 * 显示加载超时任务
 */
class LoadTimeoutTask implements Runnable {
    private final LoginDialogListener listener;

    LoadTimeoutTask(LoginDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.loginHelper.dismissLoadingDialog();
    }
}
