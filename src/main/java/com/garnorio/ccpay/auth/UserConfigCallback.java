/*
 * Stores the user config answer on the helper, then starts the first play-time load if it has not
 * started yet. On failure the helper keeps a null config, so the next syncGameTime asks for it
 * again, and the listener is told the load failed.
 */
package com.garnorio.ccpay.auth;

import com.garnorio.ccpay.bean.UserConfigBean;
import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.ResultPair;

class UserConfigCallback extends RequestCallback {
    final SyncGameTimeHelper owner;
    UserConfigCallback(SyncGameTimeHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        super.onSuccess(result);
        ResultPair pair = (ResultPair) result;
        owner.userConfig = (UserConfigBean) pair.second;
        if (!owner.gameTimeInited) {
            owner.initGameTime();
        }
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        super.onFailure(errCode, errMsg);
        if (owner.gameTimeListener != null) {
            owner.gameTimeListener.onLoadUserConfigFail();
        }
    }
}
