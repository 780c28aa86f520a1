package com.garnorio.ccpay.network.request;

import android.content.Context;

import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.bean.GiftBean;

/** The gifts of a game, a page of them; answers a List of GiftBean. */
public class GiftListRequest extends BaseRequest {
    public GiftListRequest(Context context, String appId, int page, int pageSize, RequestCallback callback) {
        super(context, callback);
        put("app_id", appId);
        put("page", page);
        put("page_size", pageSize);
    }

    @Override
    protected String getPath() {
        return "gift/list";
    }

    @Override
    protected Object parse(Object data) {
        return listFromJson(data, GiftBean[].class);
    }
}
