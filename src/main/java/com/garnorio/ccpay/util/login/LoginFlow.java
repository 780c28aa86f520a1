package com.garnorio.ccpay.util.login;

import com.garnorio.ccpay.bean.UserLoginRecord;
import com.garnorio.ccpay.k.prefs.UserPrefs;
import com.garnorio.ccpay.net.UserManager;
import com.garnorio.ccpay.network.ResultPair;
import com.garnorio.ccpay.network.request.RefreshTokenRequest;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccsdk.SdkUser;

/**
 * The session's token refresh: while logged in, a new token is taken (when the game comes back to
 * the front); a counting play time then re-syncs (RefreshCallback).
 */
public class LoginFlow {
    private static LoginFlow instance;

    public static synchronized LoginFlow getInstance() {
        if (instance == null) {
            instance = new LoginFlow();
        }
        return instance;
    }

    public void refreshToken(ResultCallback callback) {
        if (!SDK.getInstance().isLogin()) {
            return;
        }
        new RefreshTokenRequest(SDK.getInstance().getApplication(), new RefreshCallback(this, callback) {
            @Override
            public void onSuccess(Object response) {
                SdkUser fresh = (SdkUser) ((ResultPair) response).second;
                SdkUser user = SDK.getInstance().getUser();
                if (user != null && fresh != null) {
                    user.token = fresh.token;
                    UserManager.getInstance().setToken(fresh.token);
                    // The device's saved session (the next start's token login) follows the new token.
                    UserPrefs.getInstance().saveLatestLoginRecord(new UserLoginRecord(user.account, fresh.token));
                }
                super.onSuccess(response);
            }
        }).postRequest();
    }
}
