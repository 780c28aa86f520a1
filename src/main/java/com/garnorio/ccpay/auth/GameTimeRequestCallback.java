/*
 * Handles the server's play-time answer according to the request type it was created with: 0 for
 * the first load, 1 for a periodic sync, 2 when the local countdown reached zero. It stores the
 * answer on the helper, then starts or keeps the countdown and raises the listener's time-over or
 * five-minute events. An answer whose captured user no longer matches the current one is dropped.
 */
package com.garnorio.ccpay.auth;

import com.garnorio.ccpay.bean.GameTimeBean;
import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.ResultPair;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccsdk.SdkUser;

class GameTimeRequestCallback extends RequestCallback {
    final SyncGameTimeHelper owner;
    final int requestType;
    /** The session the request was sent for; an answer after its logout starts nothing. */
    private final SdkUser user = SDK.getInstance().getUser();

    GameTimeRequestCallback(SyncGameTimeHelper owner, int requestType) {
        this.owner = owner;
        this.requestType = requestType;
    }

    @Override
    public void onSuccess(Object result) {
        super.onSuccess(result);
        // The check is by reference identity, so any different user object drops the answer.
        if (user != SDK.getInstance().getUser()) {
            return;
        }
        ResultPair pair = (ResultPair) result;
        owner.gameTimeBean = (GameTimeBean) pair.second;
        if (requestType == 0) { // 初始化
            owner.mSurplusTime = owner.gameTimeBean.surplusTime;
            if (owner.gameTimeBean.isGameTimeOver()) {
                if (owner.gameTimeListener != null) {
                    owner.gameTimeListener.onGameTimeOver();
                }
            } else if (owner.gameTimeBean.isTimeCounting()) {
                owner.startCountDown();
                if (owner.mSurplusTime > 0 && owner.mSurplusTime <= 5 * 60 && owner.gameTimeListener != null) {
                    owner.gameTimeListener.onRemainGameTimeFiveMinutes(owner.gameTimeBean);
                }
            }
        } else if (requestType == 1) { // 同步
            if (owner.gameTimeBean.isGameTimeOver()) {
                if (owner.gameTimeListener != null) {
                    owner.gameTimeListener.onGameTimeOver();
                }
            } else if (owner.gameTimeBean.isTimeCounting()) {
                // Within the last five minutes a running countdown keeps its local value. With
                // local 400 and server 380 it adopts 380; with local 250 and server 240 it stays
                // at 250.
                if (owner.mSurplusTime > 5 * 60) {
                    owner.mSurplusTime = owner.gameTimeBean.surplusTime;
                }
                // A stopped countdown takes the server value and restarts, even inside the last
                // five minutes.
                if (!owner.counting) {
                    owner.mSurplusTime = owner.gameTimeBean.surplusTime;
                    owner.startCountDown();
                }
                // This fires on every sync answer that lands inside the window, not just the
                // first.
                if (owner.mSurplusTime > 0 && owner.mSurplusTime <= 5 * 60 && owner.gameTimeListener != null) {
                    owner.gameTimeListener.onRemainGameTimeFiveMinutes(owner.gameTimeBean);
                }
            }
        } else if (requestType == 2) { // 时间结束
            owner.mSurplusTime = owner.gameTimeBean.surplusTime;
            if (owner.gameTimeListener != null) {
                owner.gameTimeListener.onGameTimeOver();
            }
        }
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        super.onFailure(errCode, errMsg);
    }
}
