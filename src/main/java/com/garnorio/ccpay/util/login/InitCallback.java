/*
 * Receives the one-key login SDK's init result for ShanyanHelper.init. Only the success code sets
 * initSuccess and at once starts a phone-number prefetch. Any other code leaves initSuccess false,
 * so the next init call tries to initialize again.
 */
package com.garnorio.ccpay.util.login;

import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.garnorio.ccpay.util.LogUtil;

class InitCallback implements InitListener {
    final ShanyanHelper helper;

    @Override
    public void getInitStatus(int code, String result) {
        LogUtil.log("ShanyanHelper", "init", "code:" + code, "result:" + result);
        // 1022：初始化成功
        if (code == 1022) {
            helper.initSuccess = true;
            LogUtil.log("ShanyanHelper", "init OneKeyLoginManager", "mIsInitSuccess:" + helper.initSuccess);
            helper.getPhoneInfo();
        }
    }

    InitCallback(ShanyanHelper helper) {
        this.helper = helper;
    }
}
