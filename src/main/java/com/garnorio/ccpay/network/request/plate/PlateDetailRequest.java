/*
 * Asks for one game's community plate by app_id and turns the response data into a PlateItemBean
 * through BaseRequest.fromJson.
 */
package com.garnorio.ccpay.network.request.plate;

import android.content.Context;

import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.request.BaseRequest;
import com.garnorio.ccpay.bean.PlateItemBean;

/** The community plate of a game; answers a PlateItemBean. */
public class PlateDetailRequest extends BaseRequest {
    public PlateDetailRequest(Context context, String appId, RequestCallback callback) {
        super(context, callback);
        put("app_id", appId);
    }

    @Override
    protected String getPath() {
        return "community/plate";
    }

    @Override
    protected Object parse(Object data) {
        // The whole data object maps to one bean, not to a list.
        return fromJson(data, PlateItemBean.class);
    }
}
