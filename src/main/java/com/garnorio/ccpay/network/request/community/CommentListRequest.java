/*
 * Posts the post's subject_id with page and page_size to community/comments, and answers that page
 * as a modifiable List of CommentBean.
 */
package com.garnorio.ccpay.network.request.community;

import android.content.Context;

import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.request.BaseRequest;
import com.garnorio.ccpay.bean.CommentBean;

/** A page of a post's comments. */
public class CommentListRequest extends BaseRequest {
    public CommentListRequest(Context context, String subjectId, int page, int pageSize, RequestCallback callback) {
        super(context, callback);
        put("subject_id", subjectId);
        put("page", page);
        put("page_size", pageSize);
    }

    @Override
    protected String getPath() {
        return "community/comments";
    }

    @Override
    protected Object parse(Object data) {
        // The data must be a JSON array; an object or any other shape makes Gson throw, and the
        // caller gets onFailure with CODE_NETWORK_ERROR.
        return listFromJson(data, CommentBean[].class);
    }
}
