/*
 * Posts one subject_id and reads the answer's data into a single SubjectDetailBean through Gson.
 */
package com.garnorio.ccpay.network.request.community;

import android.content.Context;

import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.request.BaseRequest;
import com.garnorio.ccpay.bean.community.SubjectDetailBean;

/** A post with its first page of comments. */
public class SubjectDetailRequest extends BaseRequest {
    public SubjectDetailRequest(Context context, String subjectId, RequestCallback callback) {
        super(context, callback);
        put("subject_id", subjectId);
    }

    @Override
    protected String getPath() {
        return "community/subject";
    }

    @Override
    protected Object parse(Object data) {
        // A null data gives a null bean passed to onSuccess, and a mismatched shape fails as
        // CODE_NETWORK_ERROR.
        return fromJson(data, SubjectDetailBean.class);
    }
}
