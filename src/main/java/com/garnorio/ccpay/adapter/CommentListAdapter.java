/*
 * Builds each comment row from a CommentBean. The author goes through CommunityUtil.setUserText
 * with the shared SpanClickListener, so taps on the name reach that listener. The content goes
 * through setLinkText, and the info line joins the floor number with a relative time. The listener
 * is held until release(), which drops it together with the base class's context and list.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnorio.ccpay.bean.CommentBean;
import com.garnorio.ccpay.util.CommunityUtil;
import com.garnorio.ccpay.util.LayoutUtils;
import com.garnorio.ccpay.util.span.SpanClickListener;
import com.garnorio.pay.sdk.community.R;

import java.util.List;

/**
 * Comment rows: the author as a user span (taps go to the listener), the text with links, floor and time.
 */
public class CommentListAdapter extends ListAdapter {
    private SpanClickListener listener;

    public CommentListAdapter(Context context, List list, SpanClickListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are reused, so every field below is set on each bind; otherwise a recycled row
        // could still show an earlier comment's text.
        View row = convertView != null ? convertView : LayoutUtils.inflate(context, R.layout.lion_layout_community_comment_item);
        CommentBean bean = (CommentBean) getItem(position);
        CommunityUtil.setUserText(row.findViewById(R.id.lion_layout_community_comment_item_user), listener, bean.userId, bean.userName);
        // For floor 3 the info line reads "3#  " followed by the relative time, with two spaces
        // after the '#'.
        CommunityUtil.setLinkText(row.findViewById(R.id.lion_layout_community_comment_item_content), bean.content);
        ((TextView) row.findViewById(R.id.lion_layout_community_comment_item_info)).setText(
                bean.floor + "#  " + CommunityUtil.formatRelativeTime(bean.createTime));
        return row;
    }

    @Override
    public void release() {
        super.release();
        // Runs after super.release() so the context, list and listener are all dropped together;
        // the adapter must not be bound again afterwards.
        listener = null;
    }
}
