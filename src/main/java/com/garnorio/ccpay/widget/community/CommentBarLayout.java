/*
 * Comment input bar. bind sets the subject id, the parent comment bean and the callback. Send
 * trims the text and ignores empty text or a missing callback. Otherwise it disables send and
 * posts the comment through CommentPostRequest. CommentPostCallback gets this layout and the send
 * button. bind must come before send, or taps do nothing.
 */
package com.garnorio.ccpay.widget.community;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.garnorio.ccpay.bean.EntityCommentBean;
import com.garnorio.ccpay.network.request.community.CommentPostRequest;
import com.garnorio.ccpay.util.listener.CommentCallback;
import com.garnorio.pay.sdk.community.R;

/**
 * The comment field under a post: "send" posts the comment and hands the new one to the callback.
 */
public class CommentBarLayout extends LinearLayout implements View.OnClickListener {
    /**
     * Package-visible along with subjectId, entityCommentBean and callback, which
     * CommentPostCallback receives through this layout.
     */
    EditText input;
    private View sendButton;
    String subjectId;
    EntityCommentBean entityCommentBean;
    CommentCallback callback;

    public CommentBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        input = findViewById(R.id.lion_layout_comment_bar_input);
        sendButton = findViewById(R.id.lion_layout_comment_bar_send);
        sendButton.setOnClickListener(this);
    }

    public void bind(String subjectId, EntityCommentBean entityCommentBean, CommentCallback callback) {
        this.subjectId = subjectId;
        this.entityCommentBean = entityCommentBean;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        String content = input.getText().toString().trim();
        if (TextUtils.isEmpty(content) || callback == null) {
            return;
        }
        // Disabled before posting, so a double tap cannot send the same comment twice; the button
        // is handed to the request's callback.
        sendButton.setEnabled(false);
        new CommentPostRequest(getContext(), subjectId, content, new CommentPostCallback(this, sendButton)).postRequest();
    }
}
