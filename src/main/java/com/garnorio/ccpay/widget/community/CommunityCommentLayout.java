/*
 * Shows one post from an EntityCommentBean. setEntityCommentBean fills the author span, the title,
 * the linked content and the relative time, and keeps the bean; the play button then opens the
 * kept bean's video through CommunityUtil.
 */
package com.garnorio.ccpay.widget.community;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.ccpay.bean.EntityCommentBean;
import com.garnorio.ccpay.util.CommunityUtil;
import com.garnorio.ccpay.util.span.SpanClickListener;
import com.garnorio.pay.sdk.community.R;

/**
 * A post above its comments: author (a user span), title, text with links, time, and its video.
 */
public class CommunityCommentLayout extends LinearLayout implements View.OnClickListener {
    private TextView userView;
    private TextView titleView;
    private TextView contentView;
    private TextView timeView;
    private TextView playView;
    private EntityCommentBean bean;

    public CommunityCommentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The views are looked up once after inflation, so the inflated XML must carry all five
        // ids; a missing play id fails at setOnClickListener below.
        userView = findViewById(R.id.lion_layout_comment_item_user);
        titleView = findViewById(R.id.lion_layout_comment_item_title);
        contentView = findViewById(R.id.lion_layout_comment_item_content);
        timeView = findViewById(R.id.lion_layout_comment_item_time);
        playView = findViewById(R.id.lion_layout_comment_item_play);
        playView.setOnClickListener(this);
    }

    public void setEntityCommentBean(EntityCommentBean bean, SpanClickListener listener) {
        this.bean = bean;
        CommunityUtil.setUserText(userView, listener, bean.userId, bean.userName);
        titleView.setText(bean.title);
        CommunityUtil.setLinkText(contentView, bean.content);
        timeView.setText(CommunityUtil.formatRelativeTime(bean.createTime));
        // TextUtils.isEmpty is true for null as well as "", so either one hides the play button.
        playView.setVisibility(TextUtils.isEmpty(bean.videoUrl) ? GONE : VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Reads the bean saved by setEntityCommentBean, so that method must run before the button
        // can be clicked; bean is null until then.
        CommunityUtil.openVideo(getContext(), bean.videoUrl, bean.title);
    }
}
