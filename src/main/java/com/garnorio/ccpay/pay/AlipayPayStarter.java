/*
 * Starts each payment on a new thread running AlipayPayRunnable, so startPay returns at once
 * without a result.
 */
package com.garnorio.ccpay.pay;

import android.app.Activity;

public class AlipayPayStarter {
    private Thread thread;
    public AlipayPayStarter() {
    }

    public void startPay(Activity activity, String orderInfo) {
        thread = new Thread(new AlipayPayRunnable(activity, orderInfo));
        thread.start();
    }
}
