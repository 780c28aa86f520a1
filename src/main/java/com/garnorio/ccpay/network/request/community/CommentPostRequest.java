/*
 * Sends the subject_id and the content as form fields, and on code 0 reads the answer's data into
 * a single CommentBean.
 */
package com.garnorio.ccpay.network.request.community;

import android.content.Context;

import com.garnorio.ccpay.bean.CommentBean;
import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.request.BaseRequest;

/** Posts the user's comment on a post; answers the new comment. */
public class CommentPostRequest extends BaseRequest {
    public CommentPostRequest(Context context, String subjectId, String content, RequestCallback callback) {
        super(context, callback);
        put("subject_id", subjectId);
        // A null content is still sent, as an empty content field.
        put("content", content);
    }

    @Override
    protected String getPath() {
        return "community/comment";
    }

    @Override
    protected Object parse(Object data) {
        return fromJson(data, CommentBean.class);
    }
}
