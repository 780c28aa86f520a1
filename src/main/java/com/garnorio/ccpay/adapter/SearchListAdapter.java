/*
 * Fills post rows from EntityCommentBean and acts as the click listener for both the whole row and
 * its play button. Each view carries its bean as a tag, so onClick finds the post without needing
 * a position. A tap on the play button opens the post's video with its title through
 * CommunityUtil.openVideo. A tap anywhere else opens the post's subject.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import com.garnorio.ccpay.bean.EntityCommentBean;
import com.garnorio.ccpay.util.CommunityUtil;
import com.garnorio.ccpay.util.LayoutUtils;
import com.garnorio.pay.sdk.community.R;

/**
 * Post rows (search results and plate lists): a tap opens the post's comments, "play" its video.
 */
public class SearchListAdapter extends ListAdapter implements View.OnClickListener {

    public SearchListAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutUtils.inflate(context, R.layout.lion_layout_community_post_item);
        EntityCommentBean bean = (EntityCommentBean) getItem(position);
        // Each flag adds a bracketed label, top first; a post that is both gets both labels,
        // giving "[top label][essence label]Title".
        String tags = (bean.top ? "[" + context.getString(R.string.lion_text_community_top) + "]" : "")
                + (bean.essence ? "[" + context.getString(R.string.lion_text_community_essence) + "]" : "");
        ((TextView) row.findViewById(R.id.lion_layout_community_post_item_title)).setText(tags + bean.title);
        CommunityUtil.setLinkText(row.findViewById(R.id.lion_layout_community_post_item_content), bean.content);
        ((TextView) row.findViewById(R.id.lion_layout_community_post_item_info)).setText(bean.userName + "  "
                + CommunityUtil.formatRelativeTime(bean.createTime) + "  "
                + context.getString(R.string.lion_text_community_comment_count, bean.commentCount));
        View play = row.findViewById(R.id.lion_layout_community_post_item_play);
        // The play button is gone when there is no video URL; its tag and listener are still set.
        play.setVisibility(TextUtils.isEmpty(bean.videoUrl) ? View.GONE : View.VISIBLE);
        // Tags are rewritten on every bind because rows are recycled; a stale tag would open the
        // previous post's video.
        play.setTag(bean);
        play.setOnClickListener(this);
        // The row's tag must be set too, because onClick reads the bean from whichever view was
        // tapped.
        row.setTag(bean);
        row.setOnClickListener(this);
        return row;
    }

    @Override
    public void onClick(View v) {
        EntityCommentBean bean = (EntityCommentBean) v.getTag();
        // Only the play view has this id, so a tap on the row itself takes the else branch.
        if (v.getId() == R.id.lion_layout_community_post_item_play) {
            CommunityUtil.openVideo(v.getContext(), bean.videoUrl, bean.title);
        } else {
            CommunityUtil.openSubject(v.getContext(), bean.subjectId);
        }
    }
}
