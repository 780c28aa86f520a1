/*
 * Request to the user/account_info path, whose payload BaseRequest's JSON helper parses into an
 * AccountInfoBean.
 */
package com.garnorio.ccpay.network.request;

import android.content.Context;

import com.garnorio.ccpay.bean.AccountInfoBean;
import com.garnorio.ccpay.network.RequestCallback;

import org.json.JSONObject;

/** The user's account and bound phone; answers an AccountInfoBean. */
public class AccountInfoRequest extends BaseRequest {
    public AccountInfoRequest(Context context, RequestCallback callback) {
        super(context, callback);
    }

    @Override
    protected String getPath() {
        return "user/account_info";
    }

    @Override
    protected Object parse(Object data) {
        // A missing payload or a JSON null yields null instead of a bean, so onSuccess may receive
        // a ResultPair whose second is null.
        return data == null || data == JSONObject.NULL ? null : fromJson(data, AccountInfoBean.class);
    }
}
