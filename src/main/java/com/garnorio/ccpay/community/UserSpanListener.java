package com.garnorio.ccpay.community;

import android.content.Context;

import com.garnorio.ccpay.util.CommunityUtil;
import com.garnorio.ccpay.util.span.SpanClickListener;

/**
 * A tapped user name opens that user's posts; the id "-1" (the post's header) is the post's author.
 */
class UserSpanListener implements SpanClickListener {
    private final Context context;
    private final String authorId;

    UserSpanListener(Context context, String authorId) {
        this.context = context;
        this.authorId = authorId;
    }

    @Override
    public void onSpanClick(String text, String userId, String userName) {
        CommunityUtil.openUserPosts(context, "-1".equals(userId) ? authorId : userId, userName);
    }
}
