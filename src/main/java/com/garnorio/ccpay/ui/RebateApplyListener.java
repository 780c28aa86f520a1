/*
 * Click handler for RebateFragment's apply button. Only an openState of 1 opens the rebate
 * application, passing the game id as a string with the game name and key. Any other state shows a
 * not-open toast.
 */
package com.garnorio.ccpay.ui;

import android.view.View;

import com.garnorio.ccpay.util.GiftBagLauncher;
import com.garnorio.ccpay.util.ToastUtil;
import com.garnorio.pay.sdk.welfare.R;

class RebateApplyListener implements View.OnClickListener {
	final RebateFragment fragment;

	public void onClick(View view) {
		if (fragment.rebateInfo.openState != 1) {
            ToastUtil.showToast(fragment.activity,
                    R.string.lion_toast_game_rebate_apply_not_open);
		} else {
			GiftBagLauncher.openRebateApply(fragment.activity, 
					String.valueOf(fragment.rebateInfo.gameId), fragment.rebateInfo.gameName, fragment.rebateInfo.gameKey);
		}
	}

	RebateApplyListener(RebateFragment rebateFragment) {
		fragment = rebateFragment;
	}
}
