/*
 * Posts the keyword, the search text and the paging fields to community/search, and answers that
 * page as a modifiable List of EntityCommentBean.
 */
package com.garnorio.ccpay.network.request.community;

import android.content.Context;

import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.request.BaseRequest;
import com.garnorio.ccpay.bean.EntityCommentBean;

/** Searches posts for the text (keyword "user_id": the posts of that user); a page of them. */
public class SearchRequest extends BaseRequest {
    public SearchRequest(Context context, String keyword, String searchText, int page, int pageSize, RequestCallback callback) {
        super(context, callback);
        put("keyword", keyword);
        // A null searchText is sent as an empty search_text field.
        put("search_text", searchText);
        put("page", page);
        put("page_size", pageSize);
    }

    @Override
    protected String getPath() {
        return "community/search";
    }

    @Override
    protected Object parse(Object data) {
        // A data that is not an array makes Gson throw, and that surfaces as CODE_NETWORK_ERROR.
        return listFromJson(data, EntityCommentBean[].class);
    }
}
