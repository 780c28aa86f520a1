/*
 * Singleton wrapper around the QQ wallet open-pay API. pay fills a PayApi request and executes it,
 * and isQqSupported checks that the installed QQ supports the pay API, showing a toast when it
 * does not. handleIntent passes a callback intent back to the API with a QqPayResponseListener,
 * which reports the outcome. Each method looks up the OpenApi instance by the "qq_app_id" config
 * value, so that value must be configured before any of them is called.
 */
package com.garnorio.ccpay.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.garnorio.ccpay.util.ConfigUtils;
import com.garnorio.ccpay.util.ToastUtil;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.pay.PayApi;

public class QqPayManager {

    private static QqPayManager instance = null;
    private QqPayManager()
    {
        
    }
    
    public static QqPayManager getInstance()
    {
        // The lock is taken on every call, not just the first, so at most one instance is ever
        // created across threads.
        synchronized (QqPayManager.class) {
            if (null == instance) {
                instance = new QqPayManager();
            }
        }
        return instance;
    }
    
    /**
     * 调用手Q钱包支付接口
     * @return 参数校验通过且调起支付成功返回true，否则返回false
     */
    public boolean pay(Activity activity, String appId, String serialNumber, String pubAcc, String pubAccHint, String nonce, long timeStamp, String tokenId, String bargainorId, String sig, String sigType) {
        
        PayApi payApi = new PayApi();
        payApi.appId        = appId;
        // The callback scheme is "qqPay" followed by the "app_id" config value; for example,
        // app_id "123" gives "qqPay123".
        payApi.callbackScheme = "qqPay" + ConfigUtils.getValue(activity, "app_id");
        payApi.tokenId      = tokenId;
        payApi.serialNumber = serialNumber;
        payApi.pubAcc       = pubAcc;
        payApi.pubAccHint   = pubAccHint;
        payApi.nonce        = nonce;
        payApi.timeStamp    = timeStamp;
        payApi.bargainorId  = bargainorId;
        payApi.sig          = sig;
        payApi.sigType      = sigType;
        
        boolean ret = false;
        // When checkParams rejects the request, nothing is executed and pay returns false.
        if (payApi.checkParams()) {
            ret = OpenApiFactory.getInstance(activity, ConfigUtils.getValue(activity, "qq_app_id")).execApi(payApi);
        }
        
        return ret;
    }
    
    /**
     * 检测当前手Q是否支持手Q支付，不支持时弹出提示
     * 
     * @param context
     * @return 是否支持手Q支付，true-支持；false-不支持
     */
    public boolean isQqSupported(Context context) {
        boolean isSupportApi = OpenApiFactory.getInstance(context, ConfigUtils.getValue(context, "qq_app_id")).isMobileQQSupportApi("pay");
        
        if (isSupportApi) {
            return true;
        } else {
            ToastUtil.showToast(context, "当前手Q不支持 QQ钱包支付，请下载最版本手Q");
            return false;
        }
    }
    
    
    /**
     * 处理手Q支付回调传来的Intent，并转交支付结果
     * 
     * @param context
     * @param intent
     */
    public void handleIntent(Context context, Intent intent) {
        
        OpenApiFactory.getInstance(context, ConfigUtils.getValue(context, "qq_app_id")).handleIntent(intent, new QqPayResponseListener());
        
    }
}
