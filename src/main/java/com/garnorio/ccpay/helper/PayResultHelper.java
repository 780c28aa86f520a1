package com.garnorio.ccpay.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.garnorio.ccpay.app.PayActivity;
import com.garnorio.ccpay.app.user.MyWalletRechargeCCActivity;
import com.garnorio.ccpay.bean.OrderBean;
import com.garnorio.ccpay.dialog.LoadingManager;
import com.garnorio.ccpay.k.prefs.RechargeCancelPrefs;
import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.ResultPair;
import com.garnorio.ccpay.network.request.pay.OrderInfoRequest;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.util.ToastUtil;
import com.garnorio.ccsdk.SdkPayListener;

/**
 * Takes the result code of every pay channel (200 done, 201 fail, 202 unknown, 203 cancel, 204
 * real-name cancelled) and hands it once, on the main thread, to the listener of the payment in
 * progress. A cancelled order is kept with RechargeCancelPrefs; a paid one clears it. At the user's
 * next login the kept order is offered again.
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

    /**
     * After login: the order this user cancelled, while still unpaid, is offered again: a game order
     * through the to-pay dialog (its cashier again), a wallet recharge through the recharge dialog
     * (the recharge screen). Declining forgets it.
     */
    public void offerCancelledOrder(final Activity activity) {
        final RechargeCancelPrefs prefs = RechargeCancelPrefs.getInstance();
        if (!prefs.hasRechargeCancel()) {
            return;
        }
        new OrderInfoRequest(activity, prefs.getRechargeCancelTn(), new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                final OrderBean order = (OrderBean) ((ResultPair) result).second;
                final boolean recharge = TextUtils.isEmpty(order.cpOrderId);
                String message = activity.getString(recharge ? R.string.lion_dlg_recharge_content
                        : R.string.lion_dlg_to_pay_content, order.productName, order.money);
                LoadingManager.getInstance().showToPayDialog(activity, recharge, message, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (recharge) {
                            activity.startActivity(new Intent(activity, MyWalletRechargeCCActivity.class));
                            return;
                        }
                        startPay(order.orderNo, new SdkPayListener() {
                            @Override
                            public void onPayResult(int resultCode, String message, String payResult) {
                                ToastUtil.showToast(activity, message);
                            }
                        });
                        PayActivity.start(activity, order);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        prefs.clearRechargeCancel();
                    }
                });
            }

            @Override
            public void onFailure(int code, String message) {
                // Paid or gone: nothing to offer any more.
                prefs.clearRechargeCancel();
            }
        }).postRequest();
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
