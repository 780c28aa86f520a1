/*
 * Sends no fields of its own, only the common parameters and the token, and answers the data as a
 * modifiable List of HelpBean.
 */
package com.garnorio.ccpay.network.request;

import android.content.Context;

import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.bean.HelpBean;

/** The help items of the current game. */
public class HelpListRequest extends BaseRequest {
    public HelpListRequest(Context context, RequestCallback callback) {
        super(context, callback);
    }

    @Override
    protected String getPath() {
        return "help/list";
    }

    @Override
    protected Object parse(Object data) {
        // The data must be a JSON array; any other shape ends in onFailure.
        return listFromJson(data, HelpBean[].class);
    }
}
