/*
 * Tests the community screens as a newly registered user reaches them from the user centre.
 * plate() opens the community entry, starts the next activity and waits for the all-posts list to
 * hold at least 12 posts; every test begins there. Assertions depend on the server's fixed
 * community data: the pinned posts, post 3 with 15 comments by u1, post 4 as a video, and a first
 * post ending in a link. ScreenDriver supplies the helpers: next() builds the activity a screen
 * last started, and pageTo() waits for a list's first page, scrolls to its end and waits for its
 * full count. After each test TestServer settles.
 */
package com.garnorio.ccpay.ui;

import static com.garnorio.ccpay.ui.ScreenDriver.fromUserCentre;
import static com.garnorio.ccpay.ui.ScreenDriver.list;
import static com.garnorio.ccpay.ui.ScreenDriver.newUserInGame;
import static com.garnorio.ccpay.ui.ScreenDriver.next;
import static com.garnorio.ccpay.ui.ScreenDriver.pageTo;
import static com.garnorio.ccpay.ui.ScreenDriver.scrollToEnd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;

import com.garnorio.ccpay.TestServer;
import com.garnorio.ccpay.app.base.BaseTitleFragmentActivity;
import com.garnorio.ccpay.bean.CommentBean;
import com.garnorio.ccpay.bean.EntityCommentBean;
import com.garnorio.ccpay.community.SearchListFragment;
import com.garnorio.ccpay.community.SubjectCommentFragment;
import com.garnorio.ccpay.community.VideoPlayerFragment;
import com.garnorio.ccpay.fragment.ListFragment;
import com.garnorio.ccpay.k.link.ClickableLinkSpan;
import com.garnorio.ccpay.ui.community.PostListFragment;
import com.garnorio.ccpay.util.CommunityUtil;
import com.garnorio.ccpay.util.span.ClickableUserSpan;
import com.garnorio.ccpay.view.attention.PlateDetailAttentionView;
import com.garnorio.ccpay.widget.community.SearchBarLayout;
import com.garnorio.pay.sdk.community.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommunityScreensTest {
    /** The community plate, opened from the user centre, with its "all" list loaded. */
    private static PlateDetailFragment plate() {
        Activity game = newUserInGame();
        fromUserCentre(game, "游戏社区");
        PlateDetailFragment plate = (PlateDetailFragment) ((BaseTitleFragmentActivity) next(game)).getFragment();
        // allPostList is null until the fragment creates it, so that is checked before its count
        // is read.
        TestServer.await(() -> plate.allPostList != null && plate.allPostList.getDataCount() >= 12);
        return plate;
    }

    private static ListView listOf(ListFragment fragment) {
        return list(fragment.getView(), com.garnorio.ccpay.R.id.lion_layout_listview_custom);
    }

    /** The row of the post at the position, as the list shows it. */
    private static View row(ListView list, int position) {
        // Adapter positions count the list's header views, so they are added to the post position;
        // a null convertView makes the adapter build a new row.
        return list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
    }

    @After
    public void settle() {
        TestServer.settle();
    }

    @Test
    public void plateShowsHeaderAndFollows() {
        PlateDetailFragment plate = plate();
        View root = plate.getView();
        assertEquals("综合讨论", ((TextView) root.findViewById(R.id.lion_layout_community_plate_item_name)).getText().toString());
        PlateDetailAttentionView follow = plate.attentionView;
        // Following is confirmed asynchronously, so the test waits for isAttended before checking
        // the button text.
        follow.performClick();
        TestServer.await(follow::isAttended);
        assertEquals("已关注", follow.getText().toString());
    }

    @Test
    public void eachTabListsItsOwnPostsAndPages() {
        PlateDetailFragment plate = plate();
        // Scrolling to the end requests the next page, growing the list from at least 12 to at
        // least 22 posts.
        scrollToEnd(listOf(plate.allPostList));
        TestServer.await(() -> plate.allPostList.getDataCount() >= 22);

        plate.getView().findViewById(R.id.lion_tab_plate_detail_item_video).performClick();
        PostListFragment video = plate.videoPostList;
        // The video tab pages to 20 posts, and every one must carry a URL ending in ".mp4".
        pageTo(video, listOf(video), 20);
        for (Object post : video.dataList) {
            assertTrue(((EntityCommentBean) post).videoUrl.endsWith(".mp4"));
        }

        plate.getView().findViewById(R.id.lion_tab_plate_detail_item_essence).performClick();
        PostListFragment essence = plate.essencePostList;
        pageTo(essence, listOf(essence), 14);
        // After 14 posts the essence list has no scroll listener, so scrollToEnd reports false and
        // no further page is asked for.
        assertFalse(scrollToEnd(listOf(essence)));
        for (Object post : essence.dataList) {
            assertTrue(((EntityCommentBean) post).essence);
        }
    }

    @Test
    public void searchFindsPostsAndShowsEmptyResult() {
        PlateDetailFragment plate = plate();
        plate.getActivity().findViewById(R.id.lion_layout_actionbar_post_list_search).performClick();
        BaseTitleFragmentActivity host = next(plate.getActivity());
        SearchListFragment search = (SearchListFragment) host.getFragment();
        ViewGroup menu = host.findViewById(com.garnorio.ccpay.R.id.lion_layout_actionbar_menu);
        SearchBarLayout bar = (SearchBarLayout) menu.getChildAt(0);
        bar.getInput().setText("帖子3");
        // The bar's second child is the search button; the search pages to 11 results.
        bar.getChildAt(1).performClick();
        pageTo(search, list(search.getView(), com.garnorio.ccpay.R.id.lion_layout_listview), 11);

        // The text changes while the search for "帖子1" is still out: its answer is not shown.
        bar.getInput().setText("帖子1");
        bar.getChildAt(1).performClick();
        bar.getInput().setText("没有这样的帖子");
        bar.getChildAt(1).performClick();
        // The test waits for the empty-result message, then about 500 ms longer, so a late answer
        // to the earlier search would have arrived before isEmpty is checked.
        TestServer.await(() -> host.findViewById(com.garnorio.ccpay.R.id.lion_layout_loading_message).getVisibility() == View.VISIBLE);
        long end = System.currentTimeMillis() + 500;
        TestServer.await(() -> System.currentTimeMillis() > end);
        assertTrue(search.isEmpty());
    }

    @Test
    public void postOpensItsCommentsWhichPage() {
        PlateDetailFragment plate = plate();
        // The first post after the pinned ones is post 3, with 15 comments.
        row(listOf(plate.allPostList), 2).performClick();
        // peekNextStartedActivity leaves the intent in place so that next() can take it.
        TestServer.await(() -> shadowOf(plate.getActivity()).peekNextStartedActivity() != null);
        SubjectCommentFragment comments = (SubjectCommentFragment) ((BaseTitleFragmentActivity) next(plate.getActivity())).getFragment();
        ListView list = list(comments.getView(), com.garnorio.ccpay.R.id.lion_layout_listview);
        // Post 3 has exactly 15 comments, so paging stops there and no scroll listener remains.
        pageTo(comments, list, 15);
        assertFalse(scrollToEnd(list));

        // The author's name in the post's header lists the author's posts (post 3's author is u1).
        TextView author = comments.getView().findViewById(R.id.lion_layout_comment_item_user);
        ((Spanned) author.getText()).getSpans(0, author.length(), ClickableUserSpan.class)[0].onClick(author);
        assertEquals("u1", shadowOf(comments.getActivity()).getNextStartedActivity().getStringExtra(CommunityUtil.EXTRA_SEARCH_TEXT));

        // The user's own comment is added below them.
        View root = comments.getView();
        ((TextView) root.findViewById(R.id.lion_layout_comment_bar_input)).setText("写得好");
        root.findViewById(R.id.lion_layout_comment_bar_send).performClick();
        // Sending adds the comment as the 16th entry, at index 15.
        TestServer.await(() -> comments.getDataCount() == 16);
        assertEquals("写得好", ((CommentBean) comments.dataList.get(15)).content);
    }

    @Test
    public void videoPostPlaysAndBackLeavesFullScreen() {
        PlateDetailFragment plate = plate();
        // Post 4 is a video post.
        row(listOf(plate.allPostList), 3).findViewById(R.id.lion_layout_community_post_item_play).performClick();
        BaseTitleFragmentActivity player = next(plate.getActivity());
        VideoPlayerFragment video = (VideoPlayerFragment) player.getFragment();
        assertTrue(video.isPlaying());
        ViewGroup videoView = player.findViewById(R.id.lion_layout_media_videoview);
        // The full-screen toggle at the bottom of the player.
        videoView.getChildAt(2).performClick();
        assertTrue(video.isFullScreen());
        // Back first leaves full screen and leaves the player open.
        player.onBackPressed();
        assertFalse(video.isFullScreen());
        assertFalse(player.isFinishing());
    }

    @Test
    public void urlLinkInPostTextOpensTheWebPage() {
        PlateDetailFragment plate = plate();
        TextView content = row(listOf(plate.allPostList), 0).findViewById(R.id.lion_layout_community_post_item_content);
        assertTrue(content.getText().toString().endsWith("活动详见活动公告"));
        ClickableLinkSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableLinkSpan.class);
        // The first link span opens a web page host; its title and loaded URL must match the link
        // in the post.
        links[0].onClick(content);
        BaseTitleFragmentActivity page = next(plate.getActivity());
        assertEquals("活动公告", page.getTitle().toString());
        WebView web = page.findViewById(com.garnorio.ccpay.R.id.lion_layout_webview);
        assertEquals("https://www.example.com/news", shadowOf(web).getLastLoadedUrl());
    }
}
