/*
 * Posts the order number as order_no and reads the answer's data into an OrderBean, the same bean
 * CreateOrderRequest answers.
 */
package com.garnorio.ccpay.network.request.pay;

import android.content.Context;

import com.garnorio.ccpay.bean.OrderBean;
import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.request.BaseRequest;

/** Looks up the user's unpaid order by its number; answers the order. */
public class OrderInfoRequest extends BaseRequest {
    public OrderInfoRequest(Context context, String orderNo, RequestCallback callback) {
        super(context, callback);
        // A null orderNo is sent as an empty order_no field.
        put("order_no", orderNo);
    }

    @Override
    protected String getPath() {
        return "pay/order/info";
    }

    @Override
    protected Object parse(Object data) {
        return fromJson(data, OrderBean.class);
    }
}
