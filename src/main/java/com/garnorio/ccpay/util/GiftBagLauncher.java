/*
 * Opens gift and rebate screens, each as a fragment inside BaseTitleFragmentActivity with a fixed
 * title. The fragment is built and given its inputs before start is called.
 */
package com.garnorio.ccpay.util;

import android.app.Activity;
import android.content.Context;

import com.garnorio.ccpay.app.base.BaseTitleFragmentActivity;
import com.garnorio.ccpay.ui.BtRebateFragment;
import com.garnorio.ccpay.ui.GiftDetailFragment;
import com.garnorio.ccpay.ui.GiftRecordFragment;

public class GiftBagLauncher {
    /**
     * The gifts the user has received.
     */
    public static void openMyGiftBag(Activity activity) {
        BaseTitleFragmentActivity.start(activity, "我的礼包", new GiftRecordFragment());
    }

    /**
     * The rebate application form of one game.
     */
    public static void openRebateApply(Activity activity, String gameId, String gameName, String gameKey) {
        BtRebateFragment fragment = new BtRebateFragment();
        fragment.setGameName(gameName);
        fragment.setGameTitle(gameName);
        BaseTitleFragmentActivity.start(activity, "申请返利", fragment);
    }

    /**
     * One gift's detail.
     */
    public static void openGiftDetail(Context context, String giftId) {
        // openGiftDetail takes any Context, so it can be called outside an activity; start
        // receives that context unchanged.
        GiftDetailFragment fragment = new GiftDetailFragment();
        fragment.setGiftId(giftId);
        BaseTitleFragmentActivity.start(context, "礼包详情", fragment);
    }
}
