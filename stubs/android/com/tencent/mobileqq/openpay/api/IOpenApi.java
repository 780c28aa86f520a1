// Stand-in for the QQ wallet open SDK's IOpenApi. execApi stands for mobile QQ: it checks the
// request and answers the way QQ does, by opening the app's callback scheme with the result; the
// user does not pay (retCode -1, cancelled) unless a test sets userPays. handleIntent reads that
// answer back.
package com.tencent.mobileqq.openpay.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.mobileqq.openpay.data.base.BaseApi;
import com.tencent.mobileqq.openpay.data.pay.PayApi;
import com.tencent.mobileqq.openpay.data.pay.PayResponse;

public class IOpenApi {
    /** Whether the user completes the payment in QQ; only tests set it. */
    public static volatile boolean userPays = false;

    private final Context context;
    private final String appId;

    IOpenApi(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    public boolean isMobileQQSupportApi(String api) {
        return "pay".equals(api);
    }

    public boolean execApi(BaseApi api) {
        if (!(api instanceof PayApi) || !api.checkParams()) {
            return false;
        }
        PayApi pay = (PayApi) api;
        int retCode = userPays ? 0 : -1;
        Uri answer = Uri.parse(pay.callbackScheme + "://openpay/pay").buildUpon()
                .appendQueryParameter("retCode", String.valueOf(retCode))
                .appendQueryParameter("retMsg", userPays ? "" : "用户取消")
                .appendQueryParameter("serialNumber", pay.serialNumber)
                .appendQueryParameter("appId", appId == null ? "" : appId)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, answer);
        intent.setPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
        return true;
    }

    public boolean handleIntent(Intent intent, IOpenApiListener listener) {
        Uri data = intent == null ? null : intent.getData();
        if (data == null || data.getScheme() == null || !data.getScheme().startsWith("qqPay")
                || TextUtils.isEmpty(data.getQueryParameter("retCode"))) {
            return false;
        }
        PayResponse response = new PayResponse();
        response.retCode = Integer.parseInt(data.getQueryParameter("retCode"));
        response.retMsg = data.getQueryParameter("retMsg");
        response.serialNumber = data.getQueryParameter("serialNumber");
        if (listener != null) {
            listener.onOpenResponse(response);
        }
        return true;
    }
}
