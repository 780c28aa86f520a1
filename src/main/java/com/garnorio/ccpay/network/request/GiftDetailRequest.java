/*
 * Posts one gift_id and turns the answer's data into a GiftBean through Gson.
 */
package com.garnorio.ccpay.network.request;

import android.content.Context;

import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.bean.GiftBean;

/** One gift with its text and dates; answers a GiftBean. */
public class GiftDetailRequest extends BaseRequest {
    public GiftDetailRequest(Context context, String giftId, RequestCallback callback) {
        super(context, callback);
        put("gift_id", giftId);
    }

    @Override
    protected String getPath() {
        return "gift/detail";
    }

    @Override
    protected Object parse(Object data) {
        // A JSON null in data gives a null bean, which onSuccess then receives.
        return fromJson(data, GiftBean.class);
    }
}
