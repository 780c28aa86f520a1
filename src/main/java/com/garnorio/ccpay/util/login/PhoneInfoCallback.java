/*
 * Receives the phone-number prefetch result that ShanyanHelper.getPhoneInfo started. It always
 * clears phoneInfoInProgress so that a new prefetch can start, and it sets phoneInfoSuccess only
 * on success. A failure never resets an earlier success; only release clears it.
 */
package com.garnorio.ccpay.util.login;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.garnorio.ccpay.util.LogUtil;

class PhoneInfoCallback implements GetPhoneInfoListener {
    final ShanyanHelper helper;

    @Override
    public void getPhoneInfoStatus(int code, String result) {
        LogUtil.log("ShanyanHelper", "getPhoneInfo", "code:" + code, "result:" + result);
        helper.phoneInfoInProgress = false;
        // 1022：预取号成功
        if (code == 1022) {
            helper.phoneInfoSuccess = true;
        }
        LogUtil.log("ShanyanHelper", "getPhoneInfo", "mGetPhoneInfoSuccess:" + helper.phoneInfoSuccess);
    }

    PhoneInfoCallback(ShanyanHelper helper) {
        this.helper = helper;
    }
}
