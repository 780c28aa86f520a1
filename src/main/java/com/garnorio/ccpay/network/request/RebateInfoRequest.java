/*
 * Sends only the common parameters and the session token, and reads the answer's data into a
 * RebateInfoBean with Gson.
 */
package com.garnorio.ccpay.network.request;

import android.content.Context;

import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.bean.RebateInfoBean;

/** The current game's rebate info; answers a RebateInfoBean. */
public class RebateInfoRequest extends BaseRequest {
    public RebateInfoRequest(Context context, RequestCallback callback) {
        super(context, callback);
    }

    @Override
    protected String getPath() {
        return "rebate/info";
    }

    @Override
    protected Object parse(Object data) {
        // A data that does not fit the bean makes Gson throw, and that is reported as
        // CODE_NETWORK_ERROR.
        return fromJson(data, RebateInfoBean.class);
    }
}
