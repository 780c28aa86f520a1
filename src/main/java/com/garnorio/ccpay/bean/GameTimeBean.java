package com.garnorio.ccpay.bean;

/**
 * The server's play-time answer: remaining seconds, the prompt text and its flags.
 */
public class GameTimeBean {
    public static final int TIME_FREE = 0;
    public static final int TIME_COUNTING = 1;
    public static final int TIME_OVER = 2;
    public static final int POPUP_MUST_AUTH = 1;
    public static final int POPUP_NORMAL = 2;

    public int surplusTime;
    public String msg;
    public int timeState;
    public int popupType;
    public boolean dailyPopup;
    public boolean mustAuth;

    public boolean isGameTimeOver() {
        return timeState == TIME_OVER;
    }

    public boolean isTimeCounting() {
        return timeState == TIME_COUNTING;
    }

    /** Once over, the prompt comes back at most once a day. */
    public boolean isDailyPopup() {
        return dailyPopup;
    }

    /** The user has to pass real-name verification to play on. */
    public boolean mustAuth() {
        return mustAuth;
    }

    public boolean isMustAuthPopup() {
        return popupType == POPUP_MUST_AUTH;
    }

    public boolean isNormalPopup() {
        return popupType == POPUP_NORMAL;
    }
}
