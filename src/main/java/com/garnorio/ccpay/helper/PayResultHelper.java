package com.garnorio.ccpay.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.garnorio.ccpay.k.prefs.RechargeCancelPrefs;
import com.garnorio.ccsdk.SdkPayListener;

/**
 * Takes the result code of every pay channel (200 done, 201 fail, 202 unknown, 203 cancel, 204
 * real-name cancelled) and hands it once, on the main thread, to the listener of the payment in
 * progress. A cancelled order is kept with RechargeCancelPrefs; a paid one clears it.
 */
public class PayResultHelper {
    private static PayResultHelper instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SdkPayListener payListener;
    private String orderId;
    private Activity cashier;

    public static synchronized PayResultHelper getInstance() {
        if (instance == null) {
            instance = new PayResultHelper();
        }
        return instance;
    }

    /** A payment starts: its listener hears the next result. */
    public void startPay(String orderId, SdkPayListener listener) {
        this.orderId = orderId;
        this.payListener = listener;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /** The screen that closes when the result arrives. */
    public void setCashier(Activity cashier) {
        this.cashier = cashier;
    }

    public boolean isPaying() {
        return payListener != null;
    }

    public void onPayResult(final int code) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onPayResult(code);
                }
            });
            return;
        }
        SdkPayListener listener = payListener;
        payListener = null;
        if (cashier != null) {
            cashier.finish();
            cashier = null;
        }
        if (listener == null) {
            return;
        }
        if (code == 203 && orderId != null) {
            RechargeCancelPrefs.getInstance().setRechargeCancelTn(orderId);
        } else if (code == 200) {
            RechargeCancelPrefs.getInstance().clearRechargeCancel();
        }
        listener.onPayResult(code, getMessage(code), orderId);
    }

    private static String getMessage(int code) {
        switch (code) {
            case 200:
                return "支付成功";
            case 201:
                return "支付失败";
            case 203:
                return "支付取消";
            case 204:
                return "取消实名认证";
            default:
                return "支付结果未知";
        }
    }
}
