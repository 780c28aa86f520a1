/*
 * Refreshes the cached one-key login status held on ShanyanHelper. A successful response's second
 * value is stored in helper.flashStatus.
 */
package com.garnorio.ccpay.util.login;

import com.garnorio.ccpay.bean.FlashStatusInfo;
import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.ResultPair;

class FlashStatusRefreshCallback extends RequestCallback {
    final ShanyanHelper helper;

    /**
     * The super call runs first, so the base callback handles the response before the cache is
     * replaced.
     */
    @Override
    public void onSuccess(Object response) {
        super.onSuccess(response);
        ResultPair resultPair = (ResultPair) response;
        // A successful response replaces the cache. On failure the previous value is kept.
        helper.flashStatus = (FlashStatusInfo) resultPair.second;
    }

    @Override
    public void onFailure(int code, String msg) {
        super.onFailure(code, msg);
    }

    FlashStatusRefreshCallback(ShanyanHelper helper) {
        super();
        this.helper = helper;
    }
}
