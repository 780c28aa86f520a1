/*
 * Link action that opens, through CommunityUtil, the posts of the user in action, also passing the
 * link's text.
 */
package com.garnorio.ccpay.k.link;

import android.content.Context;

import com.garnorio.ccpay.util.CommunityUtil;

/**
 * &lt;user_id=...&gt;: opens the user (the user's posts).
 */
public class UserLinkAction extends LinkAction {

	public UserLinkAction(String text, String action, int start, int end) {
		super(text, action, start, end);
	}

	@Override
	public void execute(Context context) {
		CommunityUtil.openUserPosts(context, action, text);
	}
}
