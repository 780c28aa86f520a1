/*
 * Receives the server's flash-login status for ShanyanHelper.requestCheckFlashStatus. A success
 * caches the FlashStatusInfo in the helper's flashStatus field, so later requestCheckFlashStatus
 * calls answer from that cache without a request. A failure leaves the cache untouched and gives
 * the listener null. The listener is optional, since checkFlashStatus passes none.
 */
package com.garnorio.ccpay.util.login;

import com.garnorio.ccpay.bean.FlashStatusInfo;
import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.ResultPair;
import com.garnorio.ccpay.util.LogUtil;

class FlashStatusCallback extends RequestCallback {
    final ShanyanHelper helper;
    final FlashStatusListener listener;

    @Override
    public void onSuccess(Object response) {
        super.onSuccess(response);
        ResultPair resultPair = (ResultPair) response;
        helper.flashStatus = (FlashStatusInfo) resultPair.second;
        LogUtil.log("ShanyanHelper", "requestCheckFlashStatus", "ProtocolLoginCheckFlashStatus onSuccess");
        LogUtil.log("ShanyanHelper", "requestCheckFlashStatus", "flashStatus:" + helper.flashStatus.status);
        if (listener != null) {
            listener.onFlashStatus(helper.flashStatus);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        super.onFailure(code, msg);
        LogUtil.log("ShanyanHelper", "requestCheckFlashStatus", "ProtocolLoginCheckFlashStatus onFailure");
        if (listener != null) {
            // Listeners must read null as the failure signal.
            listener.onFlashStatus(null);
        }
    }

    FlashStatusCallback(ShanyanHelper helper, FlashStatusListener listener) {
        super();
        this.helper = helper;
        this.listener = listener;
    }
}
