/*
 * Reports whether the SDK managed to open the auth page. A code other than success is passed on as
 * an empty token with pageOpen false, which AuthStepCallback treats as a failure with no page to
 * close. Success calls onAuthPageOpened. startTime is taken in ShanyanHelper.openLoginAuth before
 * theming, so the log shows how long opening took.
 */
package com.garnorio.ccpay.util.login;

import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.garnorio.ccpay.AuthStepListener;
import com.garnorio.ccpay.util.LogUtil;

class OpenLoginAuthCallback implements OpenLoginAuthListener {
    final ShanyanHelper helper;
    final long startTime;
    final AuthStepListener listener;

    @Override
    public void getOpenLoginAuthStatus(int code, String result) {
        LogUtil.log("ShanyanHelper", "getOpenLoginAuthStatus spend time:", System.currentTimeMillis() - startTime);
        LogUtil.log("ShanyanHelper", "getOpenLoginAuthStatus", "code:" + code, "result:" + result);
        // 1000：授权页拉起成功
        if (code != 1000) {
            if (listener != null) {
                listener.onTokenResult("", false);
            }
        } else {
            if (listener != null) {
                listener.onAuthPageOpened();
            }
        }
    }

    OpenLoginAuthCallback(ShanyanHelper helper, long startTime, AuthStepListener listener) {
        this.helper = helper;
        this.startTime = startTime;
        this.listener = listener;
    }
}
