/*
 * Posts the page number and page size, and answers that page as a modifiable List of MessageBean.
 */
package com.garnorio.ccpay.network.request;

import android.content.Context;

import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.bean.MessageBean;

/** The user's messages, a page of them. */
public class MessageListRequest extends BaseRequest {
    public MessageListRequest(Context context, int page, int pageSize, RequestCallback callback) {
        super(context, callback);
        // Both values go as decimal text; a data that is not an array reaches the caller as
        // CODE_NETWORK_ERROR.
        put("page", page);
        put("page_size", pageSize);
    }

    @Override
    protected String getPath() {
        return "msg/list";
    }

    @Override
    protected Object parse(Object data) {
        return listFromJson(data, MessageBean[].class);
    }
}
