// Stand-in for the Alipay SDK's PayTask (the real jar is served by no registry). pay() stands for
// the user in the Alipay app: it checks the order string and answers in Alipay's result format.
// The user does not pay (6001, cancelled) unless a test sets userPays.
package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;

public class PayTask {
    /** Whether the user completes the payment; only tests set it. */
    public static volatile boolean userPays = false;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Blocks like the real call; returns "resultStatus={..};memo={..};result={..}". */
    public String pay(String orderInfo, boolean showLoading) {
        if (activity == null || TextUtils.isEmpty(orderInfo) || !orderInfo.contains("out_trade_no=")) {
            return "resultStatus={4000};memo={订单参数错误};result={}";
        }
        if (!userPays) {
            return "resultStatus={6001};memo={用户中途取消};result={}";
        }
        return "resultStatus={9000};memo={};result={" + orderInfo + "&success=true}";
    }
}
