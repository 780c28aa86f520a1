package com.garnorio.ccpay.net.protocol;

import android.content.Context;

import com.garnorio.ccpay.bean.FlashStatusInfo;
import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.request.BaseRequest;

/** The one-key login status for this session: whether it is on, the number and token it knows, the carrier protocol. */
public class FlashStatusRequest extends BaseRequest {
    public FlashStatusRequest(Context context, RequestCallback callback) {
        super(context, callback);
    }

    @Override
    protected String getPath() {
        return "onekey/flash_status";
    }

    @Override
    protected Object parse(Object data) {
        return fromJson(data, FlashStatusInfo.class);
    }
}
