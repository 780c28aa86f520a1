/*
 * Maps a chosen user-centre label to its screen: the label's index in ITEMS selects a case. Most
 * cases open a fragment inside BaseTitleFragmentActivity with the label as its title. The others
 * go to a launcher, a helper, a network request or the phone-bind dialog.
 */
package com.garnorio.ccpay.sdk;

import android.app.Activity;

import com.garnorio.ccpay.app.base.BaseTitleFragmentActivity;
import com.garnorio.ccpay.dialog.ItemSelectListener;
import com.garnorio.ccpay.k.bind.PhoneBindManager;
import com.garnorio.ccpay.network.request.RebateInfoRequest;
import com.garnorio.ccpay.ui.GiftListFragment;
import com.garnorio.ccpay.ui.MessageFragment;
import com.garnorio.ccpay.ui.OverdueCouponFragment;
import com.garnorio.ccpay.ui.PlateDetailFragment;
import com.garnorio.ccpay.ui.SystemMessageFragment;
import com.garnorio.ccpay.ui.UnusedCouponFragment;
import com.garnorio.ccpay.util.GiftBagLauncher;
import com.garnorio.ccpay.util.feedback.FeedbackHelper;

import java.util.Arrays;

/**
 * The user centre: one entry per screen.
 */
class UserCenterMenu implements ItemSelectListener {
    /**
     * The order of ITEMS is tied to the switch below: case N handles ITEMS[N], so inserting or
     * reordering a label changes which screen each entry opens.
     */
    static final String[] ITEMS = {"礼包中心", "我的礼包", "我的优惠券", "过期优惠券", "我的消息", "系统消息",
            "帮助与反馈", "游戏返利", "游戏社区", "绑定手机"};

    private final Activity activity;

    UserCenterMenu(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(String item) {
        // indexOf compares with equals, so the label must match an entry exactly; an unknown or
        // null label gives -1 and falls to default, which does nothing.
        switch (Arrays.asList(ITEMS).indexOf(item)) {
            case 0:
                BaseTitleFragmentActivity.start(activity, item, new GiftListFragment());
                break;
            case 1:
                // The title here comes from the launcher, not from item.
                GiftBagLauncher.openMyGiftBag(activity);
                break;
            case 2:
                BaseTitleFragmentActivity.start(activity, item, new UnusedCouponFragment());
                break;
            case 3:
                BaseTitleFragmentActivity.start(activity, item, new OverdueCouponFragment());
                break;
            case 4:
                BaseTitleFragmentActivity.start(activity, item, new MessageFragment());
                break;
            case 5:
                BaseTitleFragmentActivity.start(activity, item, new SystemMessageFragment());
                break;
            case 6:
                FeedbackHelper.openHelp(activity);
                break;
            case 7:
                // The rebate screen needs the game's rebate info before its views exist.
                new RebateInfoRequest(activity, new RebateInfoCallback(activity, item)).postRequest();
                break;
            case 8:
                BaseTitleFragmentActivity.start(activity, item, new PlateDetailFragment());
                break;
            case 9:
                PhoneBindManager.getInstance().showBindDialog(activity, null);
                break;
            default:
                break;
        }
    }
}
