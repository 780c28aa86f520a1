/*
 * Asks for one page of a plate's posts, sent as section_id, type, page and page_size, and maps the
 * response array into a list of EntityCommentBean.
 */
package com.garnorio.ccpay.network.request.post;

import android.content.Context;

import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.request.BaseRequest;
import com.garnorio.ccpay.bean.EntityCommentBean;

/** A page of a plate's posts of one list type ("" all, "v3-video-new" video, "v3-recommend-new" essence). */
public class PostListRequest extends BaseRequest {
    public PostListRequest(Context context, String sectionId, String listType, int page, int pageSize, RequestCallback callback) {
        super(context, callback);
        put("section_id", sectionId);
        // listType is sent unchanged as the type field, so an empty string goes out as the
        // all-posts filter.
        put("type", listType);
        put("page", page);
        put("page_size", pageSize);
    }

    @Override
    protected String getPath() {
        return "community/posts";
    }

    @Override
    protected Object parse(Object data) {
        return listFromJson(data, EntityCommentBean[].class);
    }
}
