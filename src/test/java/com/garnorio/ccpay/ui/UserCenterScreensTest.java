/*
 * Robolectric tests of the user-centre screens, run against TestServer. Each test gets a game
 * activity from newUserInGame and reaches a screen in one of two ways: through the user-centre
 * menu with fromUserCentre and next, or by open with a new fragment. The screens fill their views
 * from server answers after the call that opened them has returned, so TestServer.await comes
 * before every check. The checks read view text, the latest toast and the server's own records
 * through UserCenterApi.
 */
package com.garnorio.ccpay.ui;

import static com.garnorio.ccpay.ui.ScreenDriver.fromUserCentre;
import static com.garnorio.ccpay.ui.ScreenDriver.list;
import static com.garnorio.ccpay.ui.ScreenDriver.newUserInGame;
import static com.garnorio.ccpay.ui.ScreenDriver.next;
import static com.garnorio.ccpay.ui.ScreenDriver.open;
import static com.garnorio.ccpay.ui.ScreenDriver.pageTo;
import static com.garnorio.ccpay.ui.ScreenDriver.scrollToEnd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.TestServer;
import com.garnorio.ccpay.app.HelpActivity;
import com.garnorio.ccpay.app.base.BaseTitleFragmentActivity;
import com.garnorio.ccpay.bean.CouponBean;
import com.garnorio.ccpay.bean.GiftBean;
import com.garnorio.ccpay.fragment.ListFragment;
import com.garnorio.ccpay.k.prefs.WelfarePrefs;
import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.request.GiftReceiveRequest;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.util.feedback.FeedbackHelper;
import com.garnorio.server.UserCenterApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserCenterScreensTest {
    /**
     * Returns the text of the view with this id under root as a String. A missing id gives a
     * NullPointerException and a view that is not a TextView gives a ClassCastException; either
     * one fails the test at this call.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * JUnit runs this after each test, even one that failed, so TestServer.settle is reached after
     * every test.
     */
    @After
    public void settle() {
        TestServer.settle();
    }

    /**
     * Claims the first gift with its button, then finds the code three ways: in the reopened list,
     * in the server's refusal of a second claim, and as the only gift record.
     */
    @Test
    public void takenGiftCodeShowsInRecordsAndIsNotGivenTwice() {
        Activity game = newUserInGame();
        fromUserCentre(game, "礼包中心");
        GiftListFragment gifts = (GiftListFragment) ((BaseTitleFragmentActivity) next(game)).getFragment();
        TestServer.await(() -> gifts.giftContainer.getChildCount() == 3);
        View item = gifts.giftContainer.getChildAt(0);
        item.findViewById(com.garnorio.pay.sdk.welfare.R.id.lion_layout_gift_item_btn).performClick();
        TestServer.await(() -> text(item, com.garnorio.pay.sdk.welfare.R.id.lion_layout_gift_item_info).startsWith("兑换码："));
        // The info text is "兑换码：" followed by the code. The prefix is four characters (three
        // letters and a full-width colon), so substring(4) keeps only the code: "兑换码：AB12" gives
        // "AB12".
        String code = text(item, com.garnorio.pay.sdk.welfare.R.id.lion_layout_gift_item_info).substring(4);
        assertEquals("兑换码已复制", ShadowToast.getTextOfLatestToast());

        // The list opened again shows the user's code, and the server gives the user no second one.
        GiftListFragment again = open(game, new GiftListFragment());
        TestServer.await(() -> again.giftContainer.getChildCount() == 3);
        View same = again.giftContainer.getChildAt(0);
        assertEquals("兑换码：" + code, text(same, com.garnorio.pay.sdk.welfare.R.id.lion_layout_gift_item_info));
        // A one-element array, because the anonymous callback can only capture effectively final
        // locals. onFailure stores the message here and the await below polls until it is set;
        // only onFailure is overridden, so a success answer never sets it.
        String[] refused = new String[1];
        new GiftReceiveRequest(game, "1001-1", new RequestCallback() {
            @Override
            public void onFailure(int code, String message) {
                refused[0] = message;
            }
        }).postRequest();
        TestServer.await(() -> refused[0] != null);
        assertEquals("您已领取过该礼包", refused[0]);

        // The records screen must hold exactly one gift, with the code copied from the list, which
        // ties the record to this claim.
        again.myGiftBagView.performClick();
        GiftRecordFragment records = (GiftRecordFragment) ((BaseTitleFragmentActivity) next(again.getActivity())).getFragment();
        TestServer.await(() -> records.getDataCount() == 1);
        assertEquals(code, ((GiftBean) records.dataList.get(0)).code);
    }

    /**
     * Opens the second gift. The date line is matched only by its pattern, "yyyy-MM-dd HH:mm:ss ~
     * yyyy-" and the rest, so the check holds whatever dates the server sends.
     */
    @Test
    public void giftDetailShowsTextAndDates() {
        Activity game = newUserInGame();
        GiftListFragment gifts = open(game, new GiftListFragment());
        TestServer.await(() -> gifts.giftContainer.getChildCount() == 3);
        gifts.giftContainer.getChildAt(1).performClick();
        GiftDetailFragment detail = (GiftDetailFragment) ((BaseTitleFragmentActivity) next(gifts.getActivity())).getFragment();
        View root = detail.getView();
        TestServer.await(() -> text(root, com.garnorio.pay.sdk.welfare.R.id.lion_layout_gift_detail_content).length() > 0);
        assertEquals("钻石x20，经验药水x2", text(root, com.garnorio.pay.sdk.welfare.R.id.lion_layout_gift_detail_content));
        assertTrue(text(root, com.garnorio.pay.sdk.welfare.R.id.lion_layout_gift_detail_exchange)
                .matches("兑换码有效期：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d ~ \\d{4}-.*"));
        assertEquals("每日礼包", text(root, com.garnorio.pay.sdk.welfare.R.id.lion_layout_gift_item_title));
    }

    /**
     * Scrolls the fragment's list until it holds total rows, then requires one more scroll to the
     * end to give false.
     */
    private static void pagesPastTen(ListFragment fragment, int total) {
        ListView list = list(fragment.getView(), R.id.lion_layout_listview);
        pageTo(fragment, list, total);
        assertFalse(scrollToEnd(list));
    }

    @Test
    public void messagesAndSystemMessagesPagePastTen() {
        Activity game = newUserInGame();
        UserCenterApi api = UserCenterApi.of(TestServer.get());
        // Eleven messages are added for the current user on top of what the server already holds;
        // the totals 12 and 13 below are both above ten, so each list must show more than ten
        // rows.
        for (int i = 0; i < 11; i++) {
            api.sendMessage(SDK.getInstance().getUserId(), "1001", "活动" + i, "内容" + i);
        }
        pagesPastTen(open(game, new MessageFragment()), 12);
        pagesPastTen(open(game, new SystemMessageFragment()), 13);
    }

    /**
     * Waits for five help items and opens feedback from the first action-bar menu button. It then
     * submits twice: first with content and the QQ contact type but no contact, which only shows a
     * prompt toast, then with a contact, which the server must record.
     */
    @Test
    public void helpItemsShowAndFeedbackNeedsItsContact() {
        Activity game = newUserInGame();
        FeedbackHelper.openHelp(game);
        HelpActivity help = next(game);
        DataFragment data = (DataFragment) help.getFragment();
        TestServer.await(() -> data.getDataCount() == 5);

        ((ViewGroup) help.findViewById(R.id.lion_layout_actionbar_menu)).getChildAt(0).performClick();
        FeedbackFragment feedback = (FeedbackFragment) ((BaseTitleFragmentActivity) next(help)).getFragment();
        View root = feedback.getView();
        feedback.contentInput.setText("充值后没有到账");
        root.findViewById(com.garnorio.pay.sdk.help.R.id.lion_fragment_feedback_type_qq).performClick();
        View commit = root.findViewById(com.garnorio.pay.sdk.help.R.id.lion_fragment_feedback_commit);
        commit.performClick();
        assertEquals("请填写联系方式", ShadowToast.getTextOfLatestToast());

        // Counted before the valid submit, so the check is that exactly one entry is added,
        // whatever the server held; the emptied content field shows the form was reset after
        // success.
        int before = UserCenterApi.of(TestServer.get()).feedback.size();
        feedback.contactInput.setText("12345678");
        commit.performClick();
        TestServer.await(() -> "反馈已提交，感谢您的支持".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, UserCenterApi.of(TestServer.get()).feedback.size());
        assertEquals("", feedback.contentInput.getText().toString());
    }

    @Test
    public void rebateApplicationNeedsEveryField() {
        // Reset before the user is made, so welfare state stored by an earlier test is not read
        // here.
        TestServer.reset(WelfarePrefs.class);
        Activity game = newUserInGame();
        fromUserCentre(game, "游戏返利");
        // The rebate screen's activity is started later, so the test waits for the started intent
        // before next takes it.
        TestServer.await(() -> shadowOf(game).peekNextStartedActivity() != null);
        RebateFragment rebate = (RebateFragment) ((BaseTitleFragmentActivity) next(game)).getFragment();
        rebate.getView().findViewById(com.garnorio.pay.sdk.welfare.R.id.lion_fragment_rebate_apply_btn).performClick();
        BaseTitleFragmentActivity form = next(rebate.getActivity());
        BtRebateFragment apply = (BtRebateFragment) form.getFragment();
        TestServer.await(() -> apply.ccAccountInput.getText().toString().equals(SDK.getInstance().getUser().account));

        View root = apply.getView();
        View submit = root.findViewById(com.garnorio.pay.sdk.welfare.R.id.fragment_game_bt_rebate_submit);
        // With every field empty, the first toast asks for the role name.
        submit.performClick();
        assertEquals("请填写角色名", ShadowToast.getTextOfLatestToast());

        ((TextView) root.findViewById(com.garnorio.pay.sdk.welfare.R.id.fragment_game_bt_rebate_user_name)).setText("剑客");
        ((TextView) root.findViewById(com.garnorio.pay.sdk.welfare.R.id.fragment_game_bt_rebate_server)).setText("一区");
        ((TextView) root.findViewById(com.garnorio.pay.sdk.welfare.R.id.fragment_game_bt_rebate_contact)).setText("12345678");
        submit.performClick();
        // The form activity finishing is the sign the submission was accepted; the toast is
        // checked after that.
        TestServer.await(form::isFinishing);
        assertEquals("返利申请已提交", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The unused list must hold two coupons, all ending later than now; the overdue list must hold
     * one coupon.
     */
    @Test
    public void unusedAndOverdueCouponsListTheirOwn() {
        Activity game = newUserInGame();
        UnusedCouponFragment unused = open(game, new UnusedCouponFragment());
        TestServer.await(() -> unused.getDataCount() == 2);
        OverdueCouponFragment overdue = open(game, new OverdueCouponFragment());
        TestServer.await(() -> overdue.getDataCount() == 1);
        assertEquals("首充代金券", ((CouponBean) overdue.dataList.get(0)).name);
        for (Object coupon : unused.dataList) {
            assertTrue(((CouponBean) coupon).endTime > System.currentTimeMillis());
        }
        ListView rows = list(unused.getView(), R.id.lion_layout_listview);
        // getView(0, null, rows) builds the first row straight from the adapter, without waiting
        // for the ListView to lay out its children.
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("新人代金券", text(row, com.garnorio.pay.sdk.user.R.id.lion_layout_center_list_item_title));
    }
}
