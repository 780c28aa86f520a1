/*
 * Runs one Alipay payment on the calling thread, waiting in PayTask.pay for the result string. It
 * then maps the parsed status to an SDK result code and reports that code to the PayResultHelper
 * singleton.
 */
package com.garnorio.ccpay.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.utils.PayResult;
import com.garnorio.ccpay.helper.PayResultHelper;

class AlipayPayRunnable implements Runnable {
    final Activity activity;
    final String orderInfo;

    AlipayPayRunnable(Activity activity, String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        PayTask task = new PayTask(activity);// 构造PayTask对象
        String result = task.pay(orderInfo, true);// 调用支付接口，获取支付结果
        PayResult payResult = new PayResult(result);// 对支付结果进行解析
        String resultStatus = payResult.getResultStatus();// Gets the resultStatus of the payment.

        // 202 is the fallback: status "8000" keeps it, as does any status not matched below,
        // including null.
        int code = 202;
        if (TextUtils.equals(resultStatus, "9000")) {// {"9000", "订单支付成功"},
            code = 200;
            
        } else if (TextUtils.equals(resultStatus, "8000")) {// {"8000", "正在处理中"}
            
        
        } else if (TextUtils.equals(resultStatus, "4000")) {// {"4000", "系统异常"},
            code = 201;

        } else if (TextUtils.equals(resultStatus, "6001")) {// {"6001", "用户中途取消"},
            code = 203;
            
        }

        // Exactly one code is reported per run; for example status "6001" yields 203 and "4000"
        // yields 201.
        PayResultHelper.getInstance().onPayResult(code);
    }
}
