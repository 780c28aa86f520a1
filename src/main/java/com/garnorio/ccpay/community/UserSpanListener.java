package com.garnorio.ccpay.community;

import android.content.Context;

import com.garnorio.ccpay.util.CommunityUtil;
import com.garnorio.ccpay.util.span.SpanClickListener;

/**
 * A tapped user name opens that user's posts.
 */
class UserSpanListener implements SpanClickListener {
    private final Context context;

    UserSpanListener(Context context) {
        this.context = context;
    }

    @Override
    public void onSpanClick(String text, String userId, String userName) {
        CommunityUtil.openUserPosts(context, userId, userName);
    }
}
