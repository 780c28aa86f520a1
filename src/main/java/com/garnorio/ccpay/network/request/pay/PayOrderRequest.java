package com.garnorio.ccpay.network.request.pay;

import android.content.Context;

import com.garnorio.ccpay.bean.PayInfoBean;
import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.request.BaseRequest;

/** Pays the order through a channel ("alipay", "qq", "wx") with an optional coupon; answers what the channel needs. */
public class PayOrderRequest extends BaseRequest {
    public PayOrderRequest(Context context, String orderNo, String channel, String couponCode, RequestCallback callback) {
        super(context, callback);
        put("order_no", orderNo);
        put("channel", channel);
        put("coupon_code", couponCode);
    }

    @Override
    protected String getPath() {
        return "pay/order/pay";
    }

    @Override
    protected Object parse(Object data) {
        return fromJson(data, PayInfoBean.class);
    }
}
