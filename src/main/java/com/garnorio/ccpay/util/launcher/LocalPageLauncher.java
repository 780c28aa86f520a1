/*
 * Opens the gift list inside the titled fragment host, under the fixed title "礼包福利".
 */
package com.garnorio.ccpay.util.launcher;

import android.content.Context;

import com.garnorio.ccpay.app.base.BaseTitleFragmentActivity;
import com.garnorio.ccpay.ui.GiftListFragment;

public class LocalPageLauncher {
    /**
     * The in-app campaign page: the game's gifts.
     */
    public static void launch(Context context) {
        BaseTitleFragmentActivity.start(context, "礼包福利", new GiftListFragment());
    }
}
