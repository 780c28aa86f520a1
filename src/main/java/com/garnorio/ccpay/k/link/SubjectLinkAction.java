/*
 * Link action whose execute opens, through CommunityUtil, the post for the value held in action,
 * with its comments.
 */
package com.garnorio.ccpay.k.link;

import android.content.Context;

import com.garnorio.ccpay.util.CommunityUtil;

/**
 * &lt;subject_id=...&gt;: opens the post with its comments.
 */
public class SubjectLinkAction extends LinkAction {

	public SubjectLinkAction(String text, String action, int start, int end) {
		super(text, action, start, end);
	}

	@Override
	public void execute(Context context) {
		CommunityUtil.openSubject(context, action);
	}
}
