package com.garnorio.ccpay.auth;

import com.garnorio.ccpay.sdk.FwHelper;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.sdk.SDK;

/**
 * Shows the remaining play time, each second, on the floating window.
 */
public class GameTimeDisplay {
    public void update(int surplusSeconds) {
        // A tick posted just before the countdown stopped (adult, logout) shows nothing.
        if (!SyncGameTimeHelper.getInstance().isCounting() && surplusSeconds > 0) {
            return;
        }
        String prefix = SDK.getInstance().getApplication().getString(R.string.lion_dlg_remain_game_time_prefix);
        FwHelper.getInstance().updateRemainTime(SyncGameTimeHelper.formatRemainTime(prefix, surplusSeconds));
    }
}
