/*
 * Network callback that reports a refresh request's result to a ResultCallback. On success, if
 * SyncGameTimeHelper is counting, game time is synced before the callback runs. Failure passes
 * only the message on, and the callback may be null.
 */
package com.garnorio.ccpay.util.login;

import com.garnorio.ccpay.auth.SyncGameTimeHelper;
import com.garnorio.ccpay.network.RequestCallback;

class RefreshCallback extends RequestCallback {
    final LoginFlow owner;
    final ResultCallback callback;

    @Override
    public void onSuccess(Object response) {
        super.onSuccess(response);
        if (SyncGameTimeHelper.getInstance().isCounting()) {
            SyncGameTimeHelper.getInstance().syncGameTime();
        }
        if (this.callback != null) {
            this.callback.onSuccess();
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        super.onFailure(code, msg);
        if (this.callback != null) {
            this.callback.onFailure(msg);
        }
    }

    RefreshCallback(LoginFlow owner, ResultCallback callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }
}
