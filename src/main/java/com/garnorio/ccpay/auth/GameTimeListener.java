package com.garnorio.ccpay.auth;

import com.garnorio.ccpay.bean.GameTimeBean;

/**
 * What the play-time helper asks of the SDK core: the prompts, the floating remaining time and
 * the real-name screen.
 */
public interface GameTimeListener {
    void onGameTimeOver();

    void onRemainGameTimeFiveMinutes(GameTimeBean bean);

    void onStartUserAntiAddictSystemActivity();

    void onCloseFWRemainGameTime();

    void onShowFWRemainGameTime();

    void onLoadUserConfigFail();
}
