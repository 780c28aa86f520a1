/*
 * The caller chooses the form key for the id, so one request serves whatever that key names; the
 * follow flag is sent as 1 or 0.
 */
package com.garnorio.ccpay.network.request.community;

import android.content.Context;

import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.request.BaseRequest;

/** Follows or unfollows (a plate, by "section_id"); answers whether it is followed now. */
public class FollowRequest extends BaseRequest {
    public FollowRequest(Context context, String idKey, String id, boolean follow, RequestCallback callback) {
        super(context, callback);
        put(idKey, id);
        put("follow", follow ? 1 : 0);
    }

    @Override
    protected String getPath() {
        return "community/follow";
    }

    @Override
    protected Object parse(Object data) {
        // Boolean.valueOf is true only for the text "true" in any letter case; any other data,
        // including 1 or null, gives false.
        return Boolean.valueOf(String.valueOf(data));
    }
}
