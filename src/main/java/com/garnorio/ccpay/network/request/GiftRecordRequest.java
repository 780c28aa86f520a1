package com.garnorio.ccpay.network.request;

import android.content.Context;

import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.bean.GiftBean;

/** The gifts the user has taken (with their codes), a page of them. */
public class GiftRecordRequest extends BaseRequest {
    public GiftRecordRequest(Context context, int page, int pageSize, RequestCallback callback) {
        super(context, callback);
        put("page", page);
        put("page_size", pageSize);
    }

    @Override
    protected String getPath() {
        return "gift/records";
    }

    @Override
    protected Object parse(Object data) {
        return listFromJson(data, GiftBean[].class);
    }
}
