/*
 * Asks for a plate's posts by section_id and maps the response data to a single PlateListBean
 * through fromJson.
 */
package com.garnorio.ccpay.network.request.post;

import android.content.Context;

import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.request.BaseRequest;
import com.garnorio.ccpay.bean.community.PlateListBean;

/** A plate's pinned posts and its first page of posts; answers a PlateListBean. */
public class PlateListRequest extends BaseRequest {
    public PlateListRequest(Context context, String sectionId, RequestCallback callback) {
        super(context, callback);
        put("section_id", sectionId);
    }

    @Override
    protected String getPath() {
        return "community/plate_posts";
    }

    @Override
    protected Object parse(Object data) {
        // A single object, unlike PostListRequest, which maps an array of posts.
        return fromJson(data, PlateListBean.class);
    }
}
