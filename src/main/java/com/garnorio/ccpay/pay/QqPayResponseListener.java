/*
 * Turns a QQ wallet response into an SDK result code and reports it to PayResultHelper. A response
 * that is null or is not a PayResponse is ignored, and no code is reported.
 */
package com.garnorio.ccpay.pay;

import com.garnorio.ccpay.helper.PayResultHelper;
import com.tencent.mobileqq.openpay.api.IOpenApiListener;
import com.tencent.mobileqq.openpay.data.base.BaseResponse;
import com.tencent.mobileqq.openpay.data.pay.PayResponse;

class QqPayResponseListener implements IOpenApiListener {

    @Override
    public void onOpenResponse(BaseResponse response) {
        
        if (null != response && response instanceof PayResponse) {

            // Final mapping: success gives 200, retCode -1 gives 203, and any other failure gives
            // 201.
            int returnCode = 201;
            PayResponse payResponse = (PayResponse) response;
            if (payResponse.isSuccess()) {
                returnCode = 200;
            } else {
                // -1 表示用户取消
                if (-1 == payResponse.retCode) {
                    returnCode = 203;
                } else {
                    returnCode = 201;
                }
            }
            
            // 回调SDK的 支付结果回调
            PayResultHelper.getInstance().onPayResult(returnCode);
        }
    }
}
