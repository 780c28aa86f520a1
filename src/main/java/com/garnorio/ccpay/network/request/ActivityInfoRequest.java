package com.garnorio.ccpay.network.request;

import android.content.Context;

import com.garnorio.ccpay.bean.ActivityInfo;
import com.garnorio.ccpay.network.RequestCallback;

/** The campaign to show the user after login; answers an ActivityInfo, or null when none. */
public class ActivityInfoRequest extends BaseRequest {
    public ActivityInfoRequest(Context context, RequestCallback callback) {
        super(context, callback);
    }

    @Override
    protected String getPath() {
        return "activity/info";
    }

    @Override
    protected Object parse(Object data) {
        return fromJson(data, ActivityInfo.class);
    }
}
