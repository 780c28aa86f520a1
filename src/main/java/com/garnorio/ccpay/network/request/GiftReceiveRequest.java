package com.garnorio.ccpay.network.request;

import android.content.Context;

import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.bean.GiftBean;

/** Takes a code of the gift for the user; answers the GiftBean with its code. */
public class GiftReceiveRequest extends BaseRequest {
    public GiftReceiveRequest(Context context, String giftId, RequestCallback callback) {
        super(context, callback);
        put("gift_id", giftId);
    }

    @Override
    protected String getPath() {
        return "gift/receive";
    }

    @Override
    protected Object parse(Object data) {
        return fromJson(data, GiftBean.class);
    }
}
