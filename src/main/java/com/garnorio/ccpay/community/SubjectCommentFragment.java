/*
 * Shows a subject's comments: a header with the subject's own comment and a comment bar, then a
 * list that starts with the comments given to setCommentData and grows in pages of 10 through
 * CommentListRequest and CommentListCallback. setSubjectId and setCommentData must be called
 * before loadData. A comment posted from the bar arrives through onCommentLoaded and is appended.
 * Span clicks from list items are forwarded to the listener set by setListener.
 */
package com.garnorio.ccpay.community;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.garnorio.ccpay.adapter.CommentListAdapter;
import com.garnorio.ccpay.adapter.ListAdapter;
import com.garnorio.ccpay.bean.CommentBean;
import com.garnorio.ccpay.bean.EntityCommentBean;
import com.garnorio.ccpay.fragment.FooterListFragment;
import com.garnorio.ccpay.network.request.community.CommentListRequest;
import com.garnorio.ccpay.util.DisplayUtil;
import com.garnorio.ccpay.util.LayoutUtils;
import com.garnorio.ccpay.util.listener.CommentCallback;
import com.garnorio.ccpay.util.span.SpanClickListener;
import com.garnorio.ccpay.widget.community.CommentBarLayout;
import com.garnorio.ccpay.widget.community.CommunityCommentLayout;
import com.garnorio.pay.sdk.community.R;

import java.util.ArrayList;
import java.util.List;

public class SubjectCommentFragment extends FooterListFragment
        implements CommentCallback, SpanClickListener {

    private CommunityCommentLayout commentLayout;

    private String subjectId;

    private EntityCommentBean entityCommentBean;
    private List comments;

    private View dividerView;
    private View lineView;
    private View noCommentView;
    private CommentBarLayout commentBar;

    @Override
    protected void initListView(ListView lv) {
        // Both footers are added before super.initListView runs: a 0.5dp line that
        // updateEmptyState hides when the list is empty, and a 50dp blank space.
        dividerView = new View(activity);
        dividerView.setBackgroundResource(R.color.lion_common_line);
        dividerView.setLayoutParams(
                new AbsListView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        DisplayUtil.dip2px(activity, 0.5f)));
        lv.addFooterView(dividerView);

        View footView = new View(activity);
        footView.setLayoutParams(
                new AbsListView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        DisplayUtil.dip2px(activity, 50.0f)));
        lv.addFooterView(footView);

        super.initListView(lv);

        // The header is added after super.initListView and holds the subject's comment layout, a
        // line and the no-comment notice.
        View headView = LayoutUtils.inflate(activity, R.layout.lion_activity_community_subject_floor_item_1);
        commentLayout = headView.findViewById(R.id.lion_layout_comment_item_content_layout);
        lv.addHeaderView(headView);

        lineView = headView.findViewById(R.id.lion_activity_community_subject_floor_item_1_line);
        noCommentView = headView.findViewById(R.id.lion_activity_community_subject_floor_item_no_comment);
        // The user's new comment comes back through onCommentLoaded.
        commentBar = headView.findViewById(R.id.lion_layout_comment_bar);

        // Row dividers are turned off, so the only separators are the views added above.
        lv.setDividerHeight(0);
    }

    @Override
    protected void loadData(Context context) {
        super.loadData(context);
        // Span clicks in the header comment go through CommentListenerAdapter, which reports the
        // user id as "-1".
        commentLayout.setEntityCommentBean(entityCommentBean, new CommentListenerAdapter(this));
        commentBar.bind(subjectId, entityCommentBean, this);

        // The preloaded comments fill the list before updateEmptyState decides whether paging
        // starts.
        addDataList(comments);
        notifyDataSetChanged();
        updateEmptyState();
    }

    @Override
    protected void onListEnd() {
        super.onListEnd();
        // The footer-loading check keeps a second page request from starting while one is running;
        // CommentListCallback.onFinish hides the footer again.
        if (!isFooterLoading()) {
            setFooterVisible(true);
            loadNextPage();
        }
    }

    @Override
    protected void loadNextPage() {
        super.loadNextPage();
        // 分页请求
        CommentListRequest request = new CommentListRequest(activity,
                subjectId, getNextPage(), 10, new CommentListCallback(this));
        request.postRequest();
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setCommentData(EntityCommentBean entityCommentBean, List comments) {
        this.entityCommentBean = entityCommentBean;
        // The list is copied, so clearing it in onReleaseFooter leaves the caller's list intact; a
        // null comments list throws from addAll.
        this.comments = new ArrayList();
        this.comments.addAll(comments);
    }

    @Override
    public void onCommentLoaded(EntityCommentBean bean, CommentBean commentBean) {
        // A null comment is ignored. Otherwise updateEmptyState shows the line views again, and
        // nine earlier comments plus this one make 10, which attaches paging.
        if (commentBean != null) {
            // 添加到列表
            addItem(commentBean);
            hideLoading();
            notifyDataSetChanged();

            updateEmptyState();
        }
    }

    @Override
    public void onSpanClick(String text, String userId, String userName) {
        // Forwards the user id unchanged, unlike CommentListenerAdapter.
        if (listener != null) {
            listener.onSpanClick(text, userId, userName);
        }
    }

    /**
     * Package-private so CommentListenerAdapter can reach it; while null, span clicks are dropped.
     */
    SpanClickListener listener;

    public void setListener(SpanClickListener listener) {
        this.listener = listener;
    }

    /**
     * Paging is attached only when the list holds exactly 10 items, for example 10 preloaded
     * comments. With 7, or with 11 after additions, it is not attached here.
     */
    private void updateEmptyState() {
        hideLoading();

        if (isEmpty()) {
            dividerView.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
            noCommentView.setVisibility(View.VISIBLE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
            noCommentView.setVisibility(View.GONE);

            if (10 == getDataCount()) {
                attachScrollListener();
            }
        }
    }

    @Override
    protected void onReleaseFooter() {
        // Drops the listener, clears the copied comments and empties the header layout, so later
        // span clicks do nothing.
        listener = null;

        if (comments != null) {
            comments.clear();
            comments = null;
        }

        if (commentLayout != null) {
            commentLayout.removeAllViews();
            commentLayout = null;
        }

        subjectId = null;
        entityCommentBean = null;
    }

    @Override
    protected ListAdapter createAdapter() {
        return new CommentListAdapter(activity, getDataList(), this);
    }

}
