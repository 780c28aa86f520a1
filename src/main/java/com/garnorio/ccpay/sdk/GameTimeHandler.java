package com.garnorio.ccpay.sdk;

import android.app.Activity;

import com.garnorio.ccpay.auth.GameTimeListener;
import com.garnorio.ccpay.auth.SyncGameTimeHelper;
import com.garnorio.ccpay.bean.GameTimeBean;
import com.garnorio.ccpay.util.LogUtil;
import com.garnorio.ccsdk.SdkAuthenticationListener;
import com.garnorio.ccsdk.SdkUser;

/**
 * The core's answers to the play-time helper: prompts on the game activity, the remaining time on
 * the floating window, and the real-name screen from the prompt's "certify" button.
 */
class GameTimeHandler implements GameTimeListener {
    private Activity activity() {
        return CCPaySdk.getInstance().getActivity();
    }

    @Override
    public void onGameTimeOver() {
        SyncGameTimeHelper.getInstance().checkAndShow(activity());
    }

    @Override
    public void onRemainGameTimeFiveMinutes(GameTimeBean bean) {
        SyncGameTimeHelper.getInstance().showRemainDialog(activity(), bean);
    }

    @Override
    public void onStartUserAntiAddictSystemActivity() {
        CCPaySdk.getInstance().startUserAuthentication(activity(), true, new SdkAuthenticationListener() {
            @Override
            public void onAuthSuccess(SdkUser user) {
            }

            @Override
            public void onAuthFail(String message) {
                // Time over and still unverified: the prompt comes back.
                GameTimeBean bean = SyncGameTimeHelper.getInstance().getGameTimeBean();
                if (bean != null && bean.isGameTimeOver()) {
                    SyncGameTimeHelper.getInstance().checkAndShow(activity());
                }
            }
        });
    }

    @Override
    public void onCloseFWRemainGameTime() {
        FwHelper.getInstance().hideRemainTime();
    }

    @Override
    public void onShowFWRemainGameTime() {
        FwHelper.getInstance().showRemainTime();
    }

    @Override
    public void onLoadUserConfigFail() {
        LogUtil.log("GameTimeHandler", "user config failed to load; the next sync asks again");
    }
}
