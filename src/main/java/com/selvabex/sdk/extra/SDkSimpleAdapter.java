package com.selvabex.sdk.extra;

import android.app.Activity;

import com.selvabex.sdk.PayParams;
import com.selvabex.sdk.UserExtraData;

/**
 * Base of a channel SDK: keeps the game activity; each call is overridden by the channel.
 */
public class SDkSimpleAdapter {
    protected Activity mContext;

    public void initSDK(Activity context) {
        this.mContext = context;
    }

    public void initLifeCycle() {
    }

    public void login() {
    }

    public void switchLogin() {
    }

    public void logout() {
    }

    public void exit() {
    }

    /**
     * @return whether the request carries pay data at all
     */
    public boolean pay(PayParams data) {
        return data != null && data.getYfyResult() != null && data.getYfyResult().length() > 0;
    }

    public void submitExtraData(UserExtraData extraData) {
    }

    public void realNameRegister() {
    }

    public void queryAntiAddiction() {
    }
}
